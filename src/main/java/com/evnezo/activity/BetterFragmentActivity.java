/*
 * Base activity that gives screens a shared action bar look and helpers for progress dialogs, the
 * soft keyboard, AdMob banners and interstitials, and an online check. Subclasses call
 * checkNetwork before starting background work and wrap that work in showProgress and
 * hideProgress. They may call startAds once their layout is set. onDestroy releases the banner if
 * one was created.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.evnezo.R;
import com.evnezo.constants.BannerCode;
import com.evnezo.dialog.MessageDialog;

import org.fensatia.lslibrary.LSNetworkUtility;
import org.fensatia.lslibrary.LSStringUtility;

public class BetterFragmentActivity extends SherlockFragmentActivity {
	/**
	 * Holds the dialog from the most recent showProgress call, replacing any earlier one;
	 * hideProgress dismisses only this dialog, so showProgress must have run first or the field is
	 * still null.
	 */
	private Dialog progress;
	private AdView adMobView;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getSupportActionBar can return null, for example under a theme without an action bar, so
		// the styling is skipped in that case.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setIcon(R.drawable.ic_launcher);
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#03562D"))); 
			getSupportActionBar().setTitle("iBetter");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}	
	}

	public void showProgress(Activity context) {
		String loadingData = LSStringUtility.getStringByKey(context, "message.loadingData");
		String wait = LSStringUtility.getStringByKey(context, "message.wait");		
		progress = ProgressDialog.show(context, loadingData, wait);
	}

	public void hideProgress() {
		progress.dismiss();
	}


	protected void hideSoftKeyboard(){
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	protected void showSoftKeyboard(){
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

	/**
	 * Needs a RelativeLayout with id banner in the current content view, so it must run after
	 * setContentView; the banner is kept in adMobView so onDestroy can release it.
	 */
	public void startAds() {
		// Admob banner
		adMobView = new AdView(this, AdSize.BANNER,
				"YOUR_ADMOB_BANNER_UNIT_ID");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner);
		layout.addView(adMobView);
		adMobView.loadAd(BannerCode.ADMOB_REQUEST);
	}

	public void startFullScreenAds() {
		interstitial = new InterstitialAd(this,
				"YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

		// Begin loading the interstitial.
		interstitial.loadAd(BannerCode.ADMOB_FS_REQUEST);

		// Set Ad Listener to use the callbacks below
		interstitial.setAdListener(new AdListener() {

			public void onDismissScreen(Ad ad) {
			}

			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
				String error = "Load Ads Failed: (" + errorCode + ")";
				Log.d("Better", error);

			}

			public void onLeaveApplication(Ad ad) {
			}

			public void onPresentScreen(Ad ad) {
			}

			// The interstitial is shown as soon as it has loaded, and only if isReady confirms it;
			// a failed load is only logged and nothing is shown.
			public void onReceiveAd(Ad ad) {

				if (interstitial.isReady()) {
					interstitial.show();
				}
			}

		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// adMobView stays null unless startAds ran; any exception thrown by destroy is ignored so
		// teardown carries on.
		if (adMobView != null) {
			try {
				adMobView.destroy();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Returns true when online; otherwise shows a non-cancelable error dialog with a single OK
	 * button and returns false, so callers skip their request.
	 */
	public boolean checkNetwork() {
		boolean hasNetwork = false;
		if (!LSNetworkUtility.isOnline(BetterFragmentActivity.this)) {
			String error = LSStringUtility.getStringByKey(this, "message.error.network");
			MessageDialog alert = new MessageDialog(BetterFragmentActivity.this, null, error, 1);
			alert.setButtonText(LSStringUtility.getStringByKey(BetterFragmentActivity.this, "button.ok"));
			alert.setCancelable(false);
			alert.show();
		} else {
			hasNetwork = true;
		}
		return hasNetwork;
	}
	
	/**
	 * Every menu item, including the home-as-up arrow enabled in onCreate, acts as the back
	 * button.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onBackPressed();
		return true;
	}
}
