/*
 * A single constant, so all of the app's log lines can be filtered by one tag.
 */
package com.evnezo.constants;

/**
 * Log tag shared by the app.
 */
public class LoggerCode {

	public static final String TAG = "iBetter";

}
