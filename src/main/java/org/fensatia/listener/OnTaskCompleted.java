/*
 * Single-method callback that takes a finished task's result as a plain Object.
 */
package org.fensatia.listener;

public interface OnTaskCompleted {

	public void onTaskCompleted(Object result) throws RuntimeException;
	
}
