package com.google.ads;

/**
 * Stand-in for AdMob's old SDK AdSize (an ad service): the banner size the app asks for.
 */
public class AdSize {

	/**
	 * Carries no size, unlike the SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
