/*
 * Answers whether a network can be used right now by asking ConnectivityManager for the default
 * network.
 */
package org.fensatia.lslibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state helpers.
 */
public class LSNetworkUtility {

	/**
	 * True when there is an active network and it is connected.
	 */
	public static boolean isOnline(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, so that check comes
		// first; a network still connecting gives false.
		return netInfo != null && netInfo.isConnected();
	}
}
