/*
 * Element of the GetBetTournamentUsersResponse list: a tournament player's user id and nickname
 * with points and ranking position, the same shape as a ranking row.
 */
package com.evnezo.domain.response.getbettournamentusers;

import java.io.Serializable;

/**
 * One tournament player.
 */
public class GetBetTournamentUsersDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String nickname;
	/**
	 * Both numbers are strings; parse them before ordering, since "10" sorts before "9" as text.
	 */
	private String points;
	private String ranking;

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

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
}
