/*
 * Single-field request: the chosen avatarId for the bet profile, on top of the GenericRequest base
 * fields.
 */
package com.evnezo.domain.request;

/**
 * Sets the caller's bet avatar.
 */
public class UpdateBetProfileRequest extends GenericRequest {

	private String avatarId;

	public String getAvatarId() {
		return avatarId;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}
}
