/*
 * A plain holder with a getter and setter for each of its five fields, all null until set. Nothing
 * here checks that facebookId or email is present. The GenericRequest constructor has already
 * filled appId, the stored token, device and language before any setter runs.
 */
package com.evnezo.domain.request;

/**
 * Logs in (or registers) with a Facebook account.
 */
public class FbLoginRequest extends GenericRequest {

	private String email;
	private String facebookId;
	private String firstname;
	private String surname;
	private String username;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
