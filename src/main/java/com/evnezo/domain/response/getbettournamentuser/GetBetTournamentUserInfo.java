/*
 * Single nickname field; it implements Serializable because GetBetTournamentUserDataResponse
 * carries it inside an Intent extra.
 */
package com.evnezo.domain.response.getbettournamentuser;

import java.io.Serializable;

/**
 * The user whose bets these are.
 */
public class GetBetTournamentUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
