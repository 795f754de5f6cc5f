/*
 * Both requests are built once when the class loads, and every screen reuses these same static,
 * non-final objects.
 */
package com.evnezo.constants;

import com.google.ads.AdRequest;

/**
 * Ad requests shared by every screen: one for the banner, one for the full-screen ad.
 */
public class BannerCode {

	public static AdRequest ADMOB_REQUEST = new AdRequest();

	public static AdRequest ADMOB_FS_REQUEST = new AdRequest();

}
