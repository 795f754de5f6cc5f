/*
 * This class does no hashing, so the caller must prepare the password before calling setPassword.
 */
package com.evnezo.domain.request;

/**
 * Logs in with username and (MD5) password.
 */
public class LoginRequest extends GenericRequest {

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
