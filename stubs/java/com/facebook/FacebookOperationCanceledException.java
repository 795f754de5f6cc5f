package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3 FacebookOperationCanceledException (a sign-in service):
 * reported when the user backs out of a dialog.
 */
public class FacebookOperationCanceledException extends FacebookException {
}
