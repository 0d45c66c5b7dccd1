package jp.quaviLio.Air_HID_Demo_1m;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * WebViewLayout.java
 *
 * 説明HTMLなど表示するWebViewLayout  
 * WebView + WebViewClient + WebChromeClient
 */
public class WebViewLayout extends WebView{
	
	private ValueStructure VS = null;		//自身のデータ格納構造体のオブジェクト
	private ChromeClient CC = null;			//WebChromeClientのサブクラスオブジェクト
	private WebClient WC = null;			//WebViewClientのサブクラスオブジェクト
	
	private String url = null;
	
	private boolean CCAlertMode = false;	//WebViewのアラートを使うかブール値
	
	
	public WebViewLayout(Context context){
		super(context);
	}
	
	public WebViewLayout(ValueStructure Data){
		super(Data.getContext());
		VS = Data;
	}
	
	public WebViewLayout(ValueStructure Data , String path){
		super(Data.getContext());
		VS = Data;
		setWebViewLayout(path);
	}
	
	public WebViewLayout(Context context , String path){
		super(context);
		setWebViewLayout(path);
	}
	
	/**
	 * 【概要】 WebChromeClientのアラートを使うか
	 * @param value		//使うか
	 */
	public void setChromeClientAlertMode(boolean value){
		CCAlertMode = value;
	}
	
	/**
	 *  WebViewLayout生成   
	 * @param path		//HTMLのパス
	 */
	public void setWebViewLayout(String path){
		// Only the first call after construction or Recycle builds the view; while url is set,
		// further calls are ignored, including a different path.
		if(url == null){
			// CCAlertMode is read only here, so setChromeClientAlertMode must be called before
			// setWebViewLayout to take effect.
			CC = new ChromeClient(VS , CCAlertMode);
			WC = new WebClient(VS);
			
			this.setOnTouchListener(
					new View.OnTouchListener(){
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// The flag is set on press and cleared on the first move, so it stays
							// true only for a touch without movement. Built from a Context alone, there is no VS.
							if(VS == null) return false;
							if(event.getAction() == MotionEvent.ACTION_DOWN){
								VS.setWvAction(true);
							}
							if(event.getAction() == MotionEvent.ACTION_MOVE){
								VS.setWvAction(false);
							}
							// Returning false leaves the touch to the WebView, so scrolling and
							// links still work.
							return false;
						}
					}
			);
			
			
			
			url = path;
			this.clearCache(true);
			this.clearHistory();
			this.setBackgroundColor(0x00000000);
			this.setHorizontalScrollBarEnabled(true);
			this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		
			this.getSettings().setJavaScriptEnabled(true); 
			// The page reaches the app through its alerts only (ChromeClient); no app object is exposed.
			
			this.setWebChromeClient(CC);		// WebChromeClientのセット
			this.setWebViewClient(WC);			// WebViewClientのセット
			
			this.loadUrl(url);					// 読み込み実行
			
			this.setFocusable(true);
			this.setFocusableInTouchMode(true);
			
		}
	}
	
	
	
	public WebView getWebViewLayout(){
		return this;
	}
	
	
	public WebView getWebViewLayout(String path){
		setWebViewLayout(path);
		return this;
	}
	
	
	public boolean ReLoad(){
		this.loadUrl(url);
		return true;
	}
	
	/**
	 * Loads u without storing it, so ReLoad() afterwards returns to the first path.
	 */
	public boolean ReLoad(String u){
		this.loadUrl(u);
		return true;
	}
	
	public void Recycle(){
		this.stopLoading();
		this.setWebChromeClient(null);
		this.setWebViewClient(null);
		this.clearHistory();
		this.destroyDrawingCache();
		this.removeAllViewsInLayout();
		this.removeAllViews();
		this.removeCallbacks(null);
		this.removeView(this);
		this.destroy();
		CC = null;
		WC = null;
		url = null;
	}
	
	
	
	
	
	
}
