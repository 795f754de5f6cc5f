/*
 * The two ids are set separately. The user asked about is userId, while the caller is still
 * identified by the inherited token.
 */
package com.evnezo.domain.request;

/**
 * Asks for a user's bets in a tournament.
 */
public class GetBetTournamentUserRequest extends GenericRequest {

	private String tournamentId;
	private String userId;

	public String getTournamentId() {
		return tournamentId;
	}

	public void setTournamentId(String tournamentId) {
		this.tournamentId = tournamentId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
