/*
 * A fixture offered for a new game: match id, home and away team names and ids, and the date, all
 * strings. It holds the same descriptive fields as Matches and GetBetTournamentMatch, without
 * picks, results or statistics.
 */
package com.evnezo.domain.response.getmatchesbysetting;

import java.io.Serializable;

/**
 * One match a new game would use.
 */
public class GetMatchesBySettingDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String matchId;
	private String homeTeam;
	private String awayTeam;
	private String homeId;
	private String awayId;
	/**
	 * The date is kept as the raw string that was sent; no format is parsed or checked here.
	 */
	private String date;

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
}
