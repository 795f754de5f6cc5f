/*
 * Opens no screen of its own and immediately forwards to the user home screen through
 * NavigationUtility.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.evnezo.utility.NavigationUtility;

public class NotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NavigationUtility.toUserHome(this);
	}
}
