/*
 * Fetches text over HTTP GET from one URL, either just the first line or every line, and keeps the
 * result in fields so another thread can read it with getLine or getArray once run has finished.
 * Each load opens its own connection and always finishes through end, which closes the streams and
 * also clears url, so setURL must be called again before the next load.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

public class TextDataDownLoadThread extends Thread{

	protected String line = null;
	protected ArrayList<String> array = null;
	protected URL url = null;
	/**
	 * Both limits are in milliseconds, as HttpURLConnection takes them; a connect or read slower
	 * than its limit throws, and the load then yields null.
	 */
	protected int ConnectTimeOut = 1000;
	protected int ReadTimeOut = 5000;
	
	private HttpURLConnection http = null;
	private InputStream in = null;
	private BufferedReader br = null;
	
	public TextDataDownLoadThread() {}
	
	public TextDataDownLoadThread(String url) {
		
		try {
			// A malformed string is ignored here, which leaves url null.
			this.url = new URL(url);
		} catch (MalformedURLException e) {
		}
	}

	public TextDataDownLoadThread(URL url) {
		
		this.url = url;

	}

	public void setURL(URL url) {
		
		this.url = url;
	}

	public void setURL(String url) {
		
		try {
			// A malformed string keeps whatever url was set before, and after any load that is
			// null.
			this.url = new URL(url);
		} catch (MalformedURLException e) {
		}
	}
	
	@Override
	public void run() {
		
		// The line read is not returned from run; it is left in line for getLine.
		LoadLineFromURL();

	}
	
	public void setConnectTimeOut(int timeout){
		ConnectTimeOut = timeout;
	}
	
	public void setReadTimeOut(int timeout){
		ReadTimeOut = timeout;
	}
	
	public String LoadLineFromURL() {
		
		try {
			
			http = (HttpURLConnection)url.openConnection();
			http.setRequestMethod("GET");
			http.setConnectTimeout(ConnectTimeOut);
			http.setReadTimeout(ReadTimeOut);
			http.connect();
	
			in = http.getInputStream();
			br = new BufferedReader(new InputStreamReader(in));
			
			// Only the first line is read; the rest of the body is dropped when end closes the
			// stream.
			line = br.readLine();
			
		} catch (Exception exception){

			// Any failure gives null, including a load started after end has cleared url.
			line = null;
			
		} finally {

			end();
		}

		return line;
	}

	public ArrayList<String> LoadDataFromURL() {

		array = null;
		array = new ArrayList<String>();
		
		try {
			
			http = (HttpURLConnection)url.openConnection();
			http.setRequestMethod("GET");
			http.setConnectTimeout(ConnectTimeOut);
			http.setReadTimeout(ReadTimeOut);
			http.connect();
	
			in = http.getInputStream();
			br = new BufferedReader(new InputStreamReader(in));
			String str;
			
			while((str=br.readLine()) != null) array.add(str);
			
		} catch (Exception exception){

			// A failure part-way through drops the lines already read, so the caller gets null
			// rather than a partial list; a body with no lines gives an empty list.
			array = null;
			
		} finally {

			end();
		}

		return array;
	}

	public void end(){
		
		try {
			
			if(in != null){
				in.close();in = null;
			}
			
			if(br != null){
				br.close();br = null;
			}
			
			if(http != null){
				http.disconnect();http = null;
			}
			
		} catch (Exception e) {}
		
		url = null;
	}

	public String getLine() {
		
		return line;
	}

	public ArrayList<String> getArray() {
		
		return array;
	}
	
	public String getDecodeURL(String url){
		
		// Returns null both for null input and for an unsupported encoding.
		if(url != null){try{return URLDecoder.decode(url, "UTF-8");}catch (UnsupportedEncodingException e) {}}

		return null;
	}
	
	public String getDecodeURL(String url,String enc){
		
		if((url != null) && (enc != null)){try{return URLDecoder.decode(url, enc);}catch (UnsupportedEncodingException e) {}}

		return null;
	}

	public void Recycle() {

		end();
		
		url = null;
		line = null;

		in = null;
	}
}
