/*
 * Adds one string field to the base status and error code; as a String, an id or "0" is kept
 * exactly as the reply sent it.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of checkUser: data is the user id, "0" when the account is not registered.
 */
public class CheckUserResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
