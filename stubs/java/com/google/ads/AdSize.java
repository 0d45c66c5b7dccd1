// Stand-in for the Google AdMob SDK's banner sizes, an ad service that is not rebuilt here.
package com.google.ads;

public class AdSize {
	/**
	 * No width or height, unlike the SDK's 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
