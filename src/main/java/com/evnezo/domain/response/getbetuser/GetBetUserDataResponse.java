/*
 * A user's profile and bet record: identity, points, the numWin, numNull and numLose counts, match
 * and game counts, a percentage, the ranking and three is* flags. Every field is a String taken as
 * sent, so counts and the percentage must be parsed before arithmetic, and a field missing from
 * the reply stays null.
 */
package com.evnezo.domain.response.getbetuser;

import java.io.Serializable;

/**
 * Profile and statistics of a user; the is* flags are "1" when true.
 */
public class GetBetUserDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String nickname;
	private String points;
	/**
	 * Parse each count before summing; as strings, "3" + "4" concatenates to "34" rather than
	 * giving 7.
	 */
	private String numWin;
	private String numNull;
	private String numLose;
	private String numMatches;
	/**
	 * No relation among numMatches, numMatchesOk and numMatchesKo is enforced here; each is stored
	 * exactly as received.
	 */
	private String numMatchesOk;
	private String numMatchesKo;
	private String numGames;
	/**
	 * perc is text as well; parse it only after a null check.
	 */
	private String perc;
	private String ranking;
	/**
	 * Test each flag with "1".equals(...), which returns false for null instead of throwing.
	 */
	private String isFriend;
	private String isWaitingFriend;
	private String isWaitingGame;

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

	public String getNumMatches() {
		return numMatches;
	}

	public void setNumMatches(String numMatches) {
		this.numMatches = numMatches;
	}

	public String getNumMatchesOk() {
		return numMatchesOk;
	}

	public void setNumMatchesOk(String numMatchesOk) {
		this.numMatchesOk = numMatchesOk;
	}

	public String getNumMatchesKo() {
		return numMatchesKo;
	}

	public void setNumMatchesKo(String numMatchesKo) {
		this.numMatchesKo = numMatchesKo;
	}

	public String getNumGames() {
		return numGames;
	}

	public void setNumGames(String numGames) {
		this.numGames = numGames;
	}

	public String getPerc() {
		return perc;
	}

	public void setPerc(String perc) {
		this.perc = perc;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}

	public String getIsWaitingFriend() {
		return isWaitingFriend;
	}

	public void setIsWaitingFriend(String isWaitingFriend) {
		this.isWaitingFriend = isWaitingFriend;
	}

	public String getIsWaitingGame() {
		return isWaitingGame;
	}

	public void setIsWaitingGame(String isWaitingGame) {
		this.isWaitingGame = isWaitingGame;
	}
}
