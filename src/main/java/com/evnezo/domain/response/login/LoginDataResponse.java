/*
 * Data returned on login: a token; the user's id, username and nickname; and the same points,
 * match-count, percentage, numWin, numNull, numLose and ranking strings that
 * GetBetUserDataResponse carries, minus numMatchesOk, numMatchesKo, numGames and the is* flags.
 */
package com.evnezo.domain.response.login;

import java.io.Serializable;

/**
 * The logged-in user: token, ids and statistics.
 */
public class LoginDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The token is held as given; anything that keeps this object, including Java serialization,
	 * keeps the token too.
	 */
	private String token;
	private String userId;
	private String username;
	private String nickname;
	/**
	 * points and perc need parsing before arithmetic, and they stay null when absent.
	 */
	private String points;
	private String numMatches;
	private String perc;
	/**
	 * Counts are text, and "3" + "4" as strings gives "34", so parse each one before adding.
	 */
	private String numWin;
	private String numNull;
	private String numLose;
	private String ranking;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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

	public String getNumMatches() {
		return numMatches;
	}

	public void setNumMatches(String numMatches) {
		this.numMatches = numMatches;
	}

	public String getPerc() {
		return perc;
	}

	public void setPerc(String perc) {
		this.perc = perc;
	}

	public String getNumWin() {
		return numWin;
	}

	public void setNumWin(String numWin) {
		this.numWin = numWin;
	}

	public String getNumNull() {
		return numNull;
	}

	public void setNumNull(String numNull) {
		this.numNull = numNull;
	}

	public String getNumLose() {
		return numLose;
	}

	public void setNumLose(String numLose) {
		this.numLose = numLose;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
}
