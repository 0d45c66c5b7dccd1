/*
 * Ad variant of WebClient with the same link rules, except that links to another host stay in the
 * web view on every menu but 0 and 20.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

public class WebClientAds extends WebClient {

	public WebClientAds(ValueStructure vs) {
		super(vs);
	}
	public WebClientAds(ValueStructure vs,Handler h) {
		super(vs,h);
	}
	
	public void setHandler(Handler h){
		super.setHandler(h);
	}
	
	/**
	 * Like the base method, it returns true for any non-null view and Url, even when nothing is
	 * loaded.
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
				if(7 <= url_index && url_index <= slash_index + 8){
					view.loadUrl(Url);	
				}else 
				// 広告ページと設定画面以外では別ドメインでもWebView内で開く
				if(VS.getMenu() != 20
				&& VS.getMenu() != 0){
					view.loadUrl(Url);
				}else 
				if(VS.isWvAction()){
					view.stopLoading();
					VS.startIntent(Intent.ACTION_VIEW, Url);	
				}
			}
			// Cleared after each handled link, as in WebClient.
			VS.setWvAction(false);
			ret = true;
		}
		return ret;
	}

}
