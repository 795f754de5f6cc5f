/*
 * Payload of GetBetTournamentUserResponse, joining the tournament, the user and the match list;
 * because the response travels as an Intent extra, each nested type implements Serializable, and
 * the list instance must be a serializable one such as ArrayList.
 */
package com.evnezo.domain.response.getbettournamentuser;

import java.io.Serializable;
import java.util.List;

/**
 * Tournament, user, whether the bet was sent ("1") and the matches.
 */
public class GetBetTournamentUserDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private GetBetTournamentInfo tournament;
	private GetBetTournamentUserInfo user;
	/**
	 * A String, so test for "1" with equals rather than ==.
	 */
	private String sended;
	private List<GetBetTournamentMatch> matches;

	public GetBetTournamentInfo getTournament() {
		return tournament;
	}

	public void setTournament(GetBetTournamentInfo tournament) {
		this.tournament = tournament;
	}

	public GetBetTournamentUserInfo getUser() {
		return user;
	}

	public void setUser(GetBetTournamentUserInfo user) {
		this.user = user;
	}

	public String getSended() {
		return sended;
	}

	public void setSended(String sended) {
		this.sended = sended;
	}

	public List<GetBetTournamentMatch> getMatches() {
		return matches;
	}

	public void setMatches(List<GetBetTournamentMatch> matches) {
		this.matches = matches;
	}
}
