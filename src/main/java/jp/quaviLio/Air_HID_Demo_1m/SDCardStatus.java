/*
 * Reports whether external storage is mounted, and gives the absolute path of the root directory
 * of that storage.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.os.Environment;

import java.io.File;

/**
 * SDカードの状態判定
 *
 */
public class SDCardStatus {

	public static boolean hasSDCard()
	{
		return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
	}

	public static String getSDCardPath()
	{
		File sd = Environment.getExternalStorageDirectory();
		return sd.getAbsolutePath();
	}
}
