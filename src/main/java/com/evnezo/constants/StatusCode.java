/*
 * The values are ints rather than an enum, so a response's status is compared with ==.
 */
package com.evnezo.constants;

/**
 * Values of a response's status: OK is what the service sends on success, KO is set by the tasks on failure.
 */
public class StatusCode {

	public static final int OK = 1;

	public static final int KO = 0;

}
