/*
 * The caller comes from the inherited token, so only the friend being removed is named here.
 */
package com.evnezo.domain.request;

/**
 * Removes userId2 from the caller's friends.
 */
public class RemoveFriendRequest extends GenericRequest {

	private String userId2;

	public String getUserId2() {
		return userId2;
	}

	public void setUserId2(String userId2) {
		this.userId2 = userId2;
	}
}
