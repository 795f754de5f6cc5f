/*
 * competitionId starts null and is the only field this class adds to the base request.
 */
package com.evnezo.domain.request;

/**
 * Asks for the bet statistics of the upcoming matches of a competition ("" for all).
 */
public class GetMatchStatsRequest extends GenericRequest {

	private String competitionId;

	public String getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}
}
