/*
 * Web view client that chooses, for each link, whether to load it in the view or hand it to an
 * outside viewer. It copies the cookie seen during resource loads onto the finished page, and
 * messages an optional handler when a page finishes.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebClient extends WebViewClient {
	
	protected ValueStructure VS = null;
	protected boolean Finished = false;
	protected Handler handler = null;
	protected String Cookie = null;
	
	public WebClient(ValueStructure vs){
		VS = vs;
	}
	public WebClient(ValueStructure vs,Handler h){
		VS = vs;
		handler = h;
	}
	
	public void setHandler(Handler h){
		handler = h;
	}
	
	/**
	 * Returns true whenever view and Url are both non-null, which tells the WebView the link was
	 * handled here. A "lnk." prefix (4 characters) is stripped and the rest is loaded, and with no
	 * original URL the link loads as given.
	 */
	public boolean LoadAction(WebView view ,String Url){
		boolean ret = false;
		if(view != null && Url != null){
			if(Url.startsWith("lnk.")){
				view.loadUrl(Url.substring(4, Url.length()));
			}else 
			if(view.getOriginalUrl() == null || view.getOriginalUrl().length() == 0){
				view.loadUrl(Url);
			}else 
			if(7 <= Url.length()){	
				String view_domain = Url.substring(Url.indexOf("//") + 2, Url.length());
				int slash_index = view_domain.indexOf("/");
				if(slash_index < 0)
					slash_index = view_domain.length();
				String domain = null;
				int url_index = 0;
				if(view_domain != null && view_domain.length() > 0)
					domain = view_domain.substring(0,slash_index);
				if(domain != null && domain.length() > 0
				&& domain.length() <= view.getOriginalUrl().length())
					 url_index = view.getOriginalUrl().indexOf(domain);
				// 元のページと同じドメインならWebView内で開き、それ以外は外部で開く
				if(7 <= url_index && url_index <= slash_index + 8){
					view.loadUrl(Url);	
				}else 
				if(VS != null && VS.isWvAction()){
					view.stopLoading();
					VS.startIntent(Intent.ACTION_VIEW, Url);	
				}
			}
			// The flag is cleared after every handled link, so each outside launch needs it set
			// again.
			if(VS != null) VS.setWvAction(false);
			ret = true;
		}
		return ret;
	}
	
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if(view != null){
			view.stopLoading();
		}
	}
	
	public boolean shouldOverrideUrlLoading(WebView view ,
	String Url){	
		return LoadAction(view ,Url);
	}

	/**
	 * Keeps the cookie of the most recently loaded resource for onPageFinished to store under the
	 * page URL.
	 */
	public void onLoadResource(WebView view , String Url) {	
		if(view != null && Url != null){
			CookieManager cMgr = CookieManager.getInstance();
			Cookie = cMgr.getCookie(Url);
		}
	}
	
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	Finished = false;	
    }
    
	public void onPageFinished(WebView view, String Url) {
		if(Url != null && Cookie != null){
			CookieManager cMgr = CookieManager.getInstance();
			cMgr.setCookie(Url, Cookie);
		}
		// The flag and message 0 let a waiting handler know the page is complete.
		Finished = true;
		if(handler != null){
			handler.sendEmptyMessage(0);
		}
	}
	
}
