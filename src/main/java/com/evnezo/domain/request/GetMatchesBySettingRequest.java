/*
 * Holds the same five setting fields as CreateGameBySettingRequest, but with getters for all of
 * them. random and numMatches are boxed Integers, so an unset value stays null rather than 0.
 * Nothing here checks that from precedes to or that numMatches is positive.
 */
package com.evnezo.domain.request;

/**
 * Asks for the matches a new game would use with the given setting.
 */
public class GetMatchesBySettingRequest extends GenericRequest {

	private String to;
	private String from;
	private String competitionId;
	private Integer random;
	private Integer numMatches;

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public Integer getRandom() {
		return random;
	}

	public void setRandom(Integer random) {
		this.random = random;
	}

	public Integer getNumMatches() {
		return numMatches;
	}

	public void setNumMatches(Integer numMatches) {
		this.numMatches = numMatches;
	}
}
