/*
 * Presets the inherited line to "NOT", which LoadAdDataFromURL polls as the "nothing arrived yet"
 * marker.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import java.net.URL;

public class AdDataDownloadThread extends TextDataDownLoadThread {
	
	public AdDataDownloadThread() {
		super();
		line = "NOT";
	}
	
	public AdDataDownloadThread(URL tmpurl) {
		super();
		line = "NOT";
		url = tmpurl;
	}
	
}
