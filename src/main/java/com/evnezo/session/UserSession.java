/*
 * Keeps one UserSession per process, created lazily by getInstance, holding the Facebook user and
 * a push-registration flag that registerToPushService and deregisterToPushService simply set and
 * clear.
 */
package com.evnezo.session;

import android.content.Context;

import com.facebook.model.GraphUser;

/**
 * Hold user data: the Facebook user and whether the user is registered to push notifications.
 * No push provider is named, so registering only keeps the state.
 */
public class UserSession {

	private static UserSession instance = null;
	private GraphUser facebookUser;
	private boolean registeredToPushService = false;

	private UserSession() {

	}

	/**
	 * The lock makes two threads calling here first at the same moment get one and the same
	 * instance.
	 */
	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}

		return instance;
	}

	public void registerToPushService(Context context) {
		registeredToPushService = true;
	}

	public void deregisterToPushService(Context context) {
		registeredToPushService = false;
	}

	public void setFacebookUser(GraphUser facebookUser) {
		this.facebookUser = facebookUser;
	}
}
