/*
 * Bet statistics for one match: the fixture's team names, team ids and date, plus stat1, statX and
 * stat2. Unlike the other match types it carries no matchId, so nothing here identifies the match
 * by id.
 */
package com.evnezo.domain.response.getmatchstats;

import java.io.Serializable;

/**
 * Bet statistics of one match.
 */
public class GetMatchStatsDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String homeTeam;
	private String awayTeam;
	private String homeId;
	private String awayId;
	/**
	 * The date is kept as sent, without parsing.
	 */
	private String date;
	/**
	 * Three strings named after the pick symbols "1", "X" and "2"; parse them before doing
	 * arithmetic, e.g. comparing "45" with "30" as numbers.
	 */
	private String stat1;
	private String statX;
	private String stat2;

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
