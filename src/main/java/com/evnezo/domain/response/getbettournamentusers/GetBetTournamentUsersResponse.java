/*
 * Adds the tournament's player list to the base response as GetBetTournamentUsersDataResponse
 * entries; the setter keeps the given list itself, so later changes to that list show through.
 */
package com.evnezo.domain.response.getbettournamentusers;

import com.evnezo.domain.response.GenericResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Players of a tournament.
 */
public class GetBetTournamentUsersResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<GetBetTournamentUsersDataResponse> data;

	public List<GetBetTournamentUsersDataResponse> getData() {
		return data;
	}

	public void setData(List<GetBetTournamentUsersDataResponse> data) {
		this.data = data;
	}
}
