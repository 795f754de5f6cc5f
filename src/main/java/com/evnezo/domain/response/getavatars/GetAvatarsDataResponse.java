/*
 * Element type of the GetAvatarsResponse list: an avatar id with its name, both kept as strings,
 * in a plain bean with no logic.
 */
package com.evnezo.domain.response.getavatars;

import java.io.Serializable;

/**
 * One avatar.
 */
public class GetAvatarsDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String avatarId;
	private String name;

	public String getAvatarId() {
		return avatarId;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
