/*
 * Unchecked exception with no message or cause; JsonHttpClient throws it when a request fails.
 */
package org.fensatia.exceptions;

public class ConnectException extends RuntimeException {

	private static final long serialVersionUID = 5709554178134557025L;

}
