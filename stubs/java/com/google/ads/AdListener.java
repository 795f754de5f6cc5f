package com.google.ads;

/**
 * Stand-in for AdMob's old SDK AdListener (an ad service): only onFailedToReceiveAd is ever
 * called, since no ad is served.
 */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
