/*
 * The caller is identified by the inherited token, so only the friend's id is set here.
 */
package com.evnezo.domain.request;

/**
 * Adds userId2 to the caller's friends.
 */
public class AddFriendRequest extends GenericRequest {

	private String userId2;

	public String getUserId2() {
		return userId2;
	}

	public void setUserId2(String userId2) {
		this.userId2 = userId2;
	}
}
