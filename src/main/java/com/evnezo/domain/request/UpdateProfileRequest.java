/*
 * Holds a new nickname and avatar id together; both are plain settable strings, and nothing here
 * requires either one to be set.
 */
package com.evnezo.domain.request;

/**
 * Changes the caller's nickname or avatar.
 */
public class UpdateProfileRequest extends GenericRequest {

	private String avatarId;
	private String nickname;

	public String getAvatarId() {
		return avatarId;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
