/*
 * Holds one search hit as two strings, userId and nickname, read and written through plain
 * accessors; both stay null until set, and the class is Serializable with serialVersionUID 1.
 */
package com.evnezo.domain.response.searchusers;

import java.io.Serializable;

/**
 * One user found by a search.
 */
public class SearchUsersDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String nickname;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
