/*
 * Base for the app's screens. It styles the action bar, owns a prop store under the "iBetterPrefs"
 * name that subclasses in this package read and write, and supplies helpers for a progress dialog,
 * the soft keyboard, network checks and banner or interstitial ads. Subclasses call showProgress
 * before starting a task and hideProgress when the task reports back. Every action bar item is
 * handled as a back press.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockActivity;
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
import org.fensatia.lslibrary.LSProperty;
import org.fensatia.lslibrary.LSStringUtility;

public class BetterActivity extends SherlockActivity
{
	
	/**
	 * Package-private and created with the activity as context, so every screen opens a store
	 * under the same name.
	 */
	final LSProperty prop = new LSProperty(this, "iBetterPrefs");
	private InterstitialAd interstitial;
	private AdView adMobView;
	/**
	 * Holds the dialog from the last showProgress call. hideProgress dismisses it, so calling
	 * hideProgress before any showProgress throws a NullPointerException. A second showProgress
	 * replaces the reference without dismissing the earlier dialog.
	 */
	private Dialog progress;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if (getSupportActionBar() != null)
        {
        	getSupportActionBar().setIcon(R.drawable.ic_launcher);
        	getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#03562D")));
        	getSupportActionBar().setTitle("iBetter");
        	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    
    
    
    public void showProgress(Activity activity) 
	{
		String loading = LSStringUtility.getStringByKey(activity, "message.loadingData");
		String wait = LSStringUtility.getStringByKey(activity, "message.wait");
		progress = ProgressDialog.show(activity, loading, wait);
	}
	
	public void hideProgress() 
	{
		progress.dismiss();
	}
	
	protected void hideSoftKeyboard() 
	{
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		if (focused != null)
		{
			// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
			inputManager.hideSoftInputFromWindow(focused.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	protected void showSoftKeyboard() 
	{
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
	}
    
    public void startAds()
    {
    	adMobView = new AdView(this, AdSize.BANNER, "YOUR_BANNER_AD_UNIT_ID");
    	// Needs a RelativeLayout with id banner in the current content view. Without one,
    	// findViewById returns null and addView throws.
    	RelativeLayout layout = (RelativeLayout)findViewById(R.id.banner);
    	layout.addView(adMobView);
    	adMobView.loadAd(BannerCode.ADMOB_REQUEST);
    }
    
    public void startFullScreenAds()
    {
    		// Create an ad.
    		interstitial = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");

    		// Create ad request.
    		AdRequest adRequest = BannerCode.ADMOB_FS_REQUEST;

    		// Begin loading your interstitial.
    		interstitial.loadAd(adRequest);

    		interstitial.setAdListener(new AdListener()
    		{

				@Override
				public void onDismissScreen(Ad ad) {
					
				}

				@Override
				public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
					String errorReason      = "Load Ads Failed: (" + error + ")";
	                Log.d("Better", errorReason);
				}

				@Override
				public void onLeaveApplication(Ad ad) {
					
				}

				@Override
				public void onPresentScreen(Ad ad) {
					
				}

				@Override
				public void onReceiveAd(Ad ad) {
					// The ad is shown as soon as it loads, so a single startFullScreenAds call
					// both loads and displays it.
					if (interstitial.isReady())
	                {
	                    interstitial.show();
	                }
				}
    			
    		});

    		
    }
    
    
 
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(adMobView!=null)
        {
	        // Any exception from destroy is swallowed, so teardown carries on.
	        try
	        {
	            adMobView.destroy();
	        }
	        catch(Exception e)
	        {
	        	
	        }
        }
    }
    
    public boolean checkNetwork()
	{
		// The dialog cannot be cancelled by back or an outside touch, only closed with its button.
		// Callers skip their request when this returns false.
		if (!LSNetworkUtility.isOnline(this)) 
		{
			String message = LSStringUtility.getStringByKey(this,"message.error.network");
			MessageDialog alert = new MessageDialog(this, null,	message, 1);
			alert.setButtonText(LSStringUtility.getStringByKey(this,"button.ok"));
			alert.setCancelable(false);
			alert.show();
			return false;
		}
		
		return true;
	}

	public void toHome(View view)
	{
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        // Calls the parent's back handling directly, so a subclass override of onBackPressed is
        // bypassed for every menu item, including the home button.
        super.onBackPressed(); 
        return true;
    }
    
}
