/*
 * One sent game invite: its id plus a user id and nickname, all strings with plain accessors.
 */
package com.evnezo.domain.response.getgamerequestsended;

import java.io.Serializable;

/**
 * One game invite the user sent.
 */
public class GetGameRequestSendedDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * gameInviteId identifies the invite itself and is separate from userId, which identifies a
	 * user.
	 */
	private String gameInviteId;
	private String userId;
	private String nickname;

	public String getGameInviteId() {
		return gameInviteId;
	}

	public void setGameInviteId(String gameInviteId) {
		this.gameInviteId = gameInviteId;
	}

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
