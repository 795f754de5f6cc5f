package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's old SDK InterstitialAd (an ad service): never ready; a load reports NO_FILL
 * to the listener from the main looper, so a listener set right after loadAd still hears it.
 */
public class InterstitialAd implements Ad {

	private AdListener listener;

	/**
	 * The ad unit id is ignored, while the SDK requests ads for it.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}

	public boolean isReady() {
		return false;
	}

	/**
	 * Never ready, so there is nothing to show.
	 */
	public void show() {
	}
}
