/*
 * Android builds this once per process, before any activity starts. onCreate is therefore where
 * the shared image loader gets its only configuration and where the static context is stored. Code
 * that calls getContext before onCreate has run gets null. currentActivity holds whatever
 * setCurrentActivity last received, including null.
 */
package com.evnezo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the image loader, keeps the application context for code that has none,
 * and remembers the last activity that registered itself (it is never cleared).
 */
public class BetterApplication extends Application {

	private static Activity currentActivity;

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first because the loader configuration builder below needs a context.
		context = getApplicationContext();

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options)
				.build();
		// Every displayImage call in the adapters and dialogs relies on this init having run
		// first.
		ImageLoader.getInstance().init(config);
	}

	public static Context getContext() {
		return context;
	}

	public static Activity currentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
}
