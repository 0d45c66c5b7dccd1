// Stand-in for the old AdMob SDK's banner view, an ad service that is not rebuilt here.
// Only what UIMaker calls; it requests and shows nothing.
package com.admob.android.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public void requestFreshAd() {
	}
}
