/*
 * Holds a competition's id and name as strings with plain accessors; serialVersionUID is fixed, so
 * adding a field does not break reading older serialized copies.
 */
package com.evnezo.domain.response.getcompetitions;

import java.io.Serializable;

/**
 * One competition.
 */
public class GetCompetitionsDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String competitionId;
	private String name;

	public String getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
