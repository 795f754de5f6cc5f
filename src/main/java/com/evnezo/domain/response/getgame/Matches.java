/*
 * Element of the GetGameData matches list: one fixture with team names and ids, its date, both
 * players' picks, the outcome, the goals and three statistics. It has the same fields as
 * GetBetTournamentMatch except that it holds two picks instead of one, so a change to the shared
 * fields likely belongs in both. Every value is a String, so numbers must be parsed before use.
 */
package com.evnezo.domain.response.getgame;

import java.io.Serializable;

/**
 * One match of a game with both players' picks (symbol1 is user1's).
 */
public class Matches implements Serializable {

	private static final long serialVersionUID = 1L;

	private String matchId;
	private String homeTeam;
	private String awayTeam;
	private String homeId;
	private String awayId;
	private String date;
	private String symbol1;
	/**
	 * symbol2 is user2's pick; either symbol stays null when the reply omits it.
	 */
	private String symbol2;
	/**
	 * Compare result with a pick using equals, with a null check on either side first.
	 */
	private String result;
	private String completed;
	/**
	 * Goals are text; convert both before computing a difference, e.g. "2" and "1" parse to a
	 * margin of 1.
	 */
	private String homeGol;
	private String awayGol;
	/**
	 * Named after the pick symbols, and held as strings like every other field.
	 */
	private String stat1;
	private String statX;
	private String stat2;

	public String getMatchId() {
		return matchId;
	}

	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	public String getAwayTeam() {
		return awayTeam;
	}

	public void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	public String getHomeId() {
		return homeId;
	}

	public void setHomeId(String homeId) {
		this.homeId = homeId;
	}

	public String getAwayId() {
		return awayId;
	}

	public void setAwayId(String awayId) {
		this.awayId = awayId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSymbol1() {
		return symbol1;
	}

	public void setSymbol1(String symbol1) {
		this.symbol1 = symbol1;
	}

	public String getSymbol2() {
		return symbol2;
	}

	public void setSymbol2(String symbol2) {
		this.symbol2 = symbol2;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getCompleted() {
		return completed;
	}

	public void setCompleted(String completed) {
		this.completed = completed;
	}

	public String getHomeGol() {
		return homeGol;
	}

	public void setHomeGol(String homeGol) {
		this.homeGol = homeGol;
	}

	public String getAwayGol() {
		return awayGol;
	}

	public void setAwayGol(String awayGol) {
		this.awayGol = awayGol;
	}

	public String getStat1() {
		return stat1;
	}

	public void setStat1(String stat1) {
		this.stat1 = stat1;
	}

	public String getStatX() {
		return statX;
	}

	public void setStatX(String statX) {
		this.statX = statX;
	}

	public String getStat2() {
		return stat2;
	}

	public void setStat2(String stat2) {
		this.stat2 = stat2;
	}
}
