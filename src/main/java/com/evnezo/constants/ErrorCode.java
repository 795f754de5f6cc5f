/*
 * The code is a String, so it joins the message key directly by concatenation.
 */
package com.evnezo.constants;

/**
 * Error code the tasks set when the service cannot be reached; MessageUtility reads "message.error." + code.
 */
public class ErrorCode {

	public static final String CONNECTION_ERROR = "CON001";

}
