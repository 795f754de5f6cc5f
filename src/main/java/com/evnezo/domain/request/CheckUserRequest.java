/*
 * Either field may stay null, and nothing here requires both. The base constructor fills appId,
 * token, device and language when the object is created.
 */
package com.evnezo.domain.request;

/**
 * Asks whether a Facebook account (or e-mail) is already registered.
 */
public class CheckUserRequest extends GenericRequest {

	private String email;
	private String facebookId;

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
}
