/*
 * One player of a game as id, nickname and bet avatar id; GetGameData holds two of these, as user1
 * and user2.
 */
package com.evnezo.domain.response.getgame;

import java.io.Serializable;

/**
 * A player of a game.
 */
public class GetGameUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String nickname;
	/**
	 * Kept as a string id; matching it to an avatar is left to the caller.
	 */
	private String betAvatarId;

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

	public String getBetAvatarId() {
		return betAvatarId;
	}

	public void setBetAvatarId(String betAvatarId) {
		this.betAvatarId = betAvatarId;
	}
}
