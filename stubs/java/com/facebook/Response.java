package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3 Response (a sign-in service): handed to request
 * callbacks; the app reads nothing from it.
 */
public class Response {

	Response() {
	}
}
