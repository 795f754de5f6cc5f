package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3 SessionState (a sign-in service): the states the app
 * compares against.
 */
public enum SessionState {
	/**
	 * The SDK also has CREATED, OPENING and the closed states.
	 */
	OPENED,
	OPENED_TOKEN_UPDATED
}
