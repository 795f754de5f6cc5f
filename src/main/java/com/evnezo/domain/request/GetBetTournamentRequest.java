/*
 * Adds only the tournament id; the caller's identity comes from the inherited token.
 */
package com.evnezo.domain.request;

/**
 * Asks for a tournament.
 */
public class GetBetTournamentRequest extends GenericRequest {

	private String tournamentId;

	public String getTournamentId() {
		return tournamentId;
	}

	public void setTournamentId(String tournamentId) {
		this.tournamentId = tournamentId;
	}
}
