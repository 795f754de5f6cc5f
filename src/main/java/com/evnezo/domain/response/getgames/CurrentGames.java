/*
 * An entry of the games lists: game id, status and finished strings, finish date, userId1, two
 * totals and an Opponent. Everything except opponent is a String, so dates and totals need parsing
 * before comparison or sorting.
 */
package com.evnezo.domain.response.getgames;

import java.io.Serializable;

/**
 * One game in the games lists.
 */
public class CurrentGames implements Serializable {

	private static final long serialVersionUID = 1L;

	private String gameId;
	private String status;
	private String finished;
	private String finishDate;
	private String userId1;
	/**
	 * Totals are text, and "10" sorts before "9" as strings, so parse them before ordering.
	 */
	private String total1;
	private String total2;
	/**
	 * A nested object, not a string; it stays null if the reply has none, so check it before
	 * calling getNickname.
	 */
	private Opponent opponent;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFinished() {
		return finished;
	}

	public void setFinished(String finished) {
		this.finished = finished;
	}

	public String getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public String getUserId1() {
		return userId1;
	}

	public void setUserId1(String userId1) {
		this.userId1 = userId1;
	}

	public String getTotal1() {
		return total1;
	}

	public void setTotal1(String total1) {
		this.total1 = total1;
	}

	public String getTotal2() {
		return total2;
	}

	public void setTotal2(String total2) {
		this.total2 = total2;
	}

	public Opponent getOpponent() {
		return opponent;
	}

	public void setOpponent(Opponent opponent) {
		this.opponent = opponent;
	}
}
