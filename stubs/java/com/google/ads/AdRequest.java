package com.google.ads;

/**
 * Stand-in for AdMob's old SDK AdRequest (an ad service): an empty request; NO_FILL is the only
 * answer it gets.
 */
public class AdRequest {

	public enum ErrorCode {
		/**
		 * The SDK also has INVALID_REQUEST, NETWORK_ERROR and INTERNAL_ERROR.
		 */
		NO_FILL
	}
}
