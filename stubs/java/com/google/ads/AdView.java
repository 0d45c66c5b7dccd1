// Stand-in for the Google AdMob SDK's banner view, an ad service that is not rebuilt here.
// Only what UIMaker calls; it loads and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	/**
	 * The size and publisher ID are dropped, unlike in the SDK.
	 */
	public AdView(Activity activity, AdSize adSize, String publisherId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void stopLoading() {
	}
}
