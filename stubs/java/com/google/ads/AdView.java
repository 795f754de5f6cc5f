package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for AdMob's old SDK AdView (an ad service): a view that is gone and shows nothing.
 * The app sets no listener on a banner, so a load has no one to tell there is no ad.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(View.GONE);
	}

	/**
	 * Fetches nothing, unlike the SDK.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
