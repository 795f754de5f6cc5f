/*
 * Nested in GetBetTournamentUserDataResponse as its tournament field; it must stay Serializable
 * because that whole tree is written into an Intent extra.
 */
package com.evnezo.domain.response.getbettournamentuser;

import java.io.Serializable;

/**
 * The tournament of a user's bets.
 */
public class GetBetTournamentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tournamentId;
	private String name;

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
}
