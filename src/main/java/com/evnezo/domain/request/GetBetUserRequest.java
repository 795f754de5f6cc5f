/*
 * userId names the profile asked for; the caller is identified by the token.
 */
package com.evnezo.domain.request;

/**
 * Asks for a user's profile and statistics.
 */
public class GetBetUserRequest extends GenericRequest {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
