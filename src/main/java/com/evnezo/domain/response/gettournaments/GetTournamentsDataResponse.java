/*
 * One tournament in a list: id, name, start date, user count and two flags, hasPlayed and
 * completed, all kept as strings with plain accessors.
 */
package com.evnezo.domain.response.gettournaments;

import java.io.Serializable;

/**
 * One tournament.
 */
public class GetTournamentsDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tournamentId;
	private String name;
	private String startDate;
	/**
	 * numUsers is text; parse it before showing a total or comparing sizes.
	 */
	private String numUsers;
	/**
	 * The flags are strings, not booleans, so test their value with equals; a missing flag stays
	 * null.
	 */
	private String hasPlayed;
	private String completed;

	public String getTournamentId() {
		return tournamentId;
	}

	public void setTournamentId(String tournamentId) {
		this.tournamentId = tournamentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getNumUsers() {
		return numUsers;
	}

	public void setNumUsers(String numUsers) {
		this.numUsers = numUsers;
	}

	public String getHasPlayed() {
		return hasPlayed;
	}

	public void setHasPlayed(String hasPlayed) {
		this.hasPlayed = hasPlayed;
	}

	public String getCompleted() {
		return completed;
	}

	public void setCompleted(String completed) {
		this.completed = completed;
	}
}
