/*
 * Wraps one GetBetTournamentUserDataResponse in the base response.
 */
package com.evnezo.domain.response.getbettournamentuser;

import com.evnezo.domain.response.GenericResponse;
import java.io.Serializable;

/**
 * A user's bets in a tournament; travels as an Intent extra.
 */
public class GetBetTournamentUserResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Putting this object into an Intent serializes the whole nested tree, so every type reachable
	 * from here must be Serializable or the write fails.
	 */
	private GetBetTournamentUserDataResponse data;

	public GetBetTournamentUserDataResponse getData() {
		return data;
	}

	public void setData(GetBetTournamentUserDataResponse data) {
		this.data = data;
	}
}
