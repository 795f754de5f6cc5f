/*
 * Adds only the tournament id; the base constructor supplies appId, token, device and language.
 */
package com.evnezo.domain.request;

/**
 * Asks for the players of a tournament.
 */
public class GetBetTournamentUsersRequest extends GenericRequest {

	private String tournamentId;

	public String getTournamentId() {
		return tournamentId;
	}

	public void setTournamentId(String tournamentId) {
		this.tournamentId = tournamentId;
	}
}
