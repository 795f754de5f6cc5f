/*
 * Single-method callback that takes a completed request's result as a plain Object.
 */
package org.fensatia.listener;

public interface OnFacebookRequestCompleted {

	public void onFacebookRequestCompleted(Object result) throws RuntimeException;
	
}
