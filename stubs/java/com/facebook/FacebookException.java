package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3 FacebookException (a sign-in service): the error a
 * dialog reports to its listener.
 */
public class FacebookException extends RuntimeException {
}
