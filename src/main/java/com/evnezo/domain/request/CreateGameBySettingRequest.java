/*
 * Only matches and userId2 have getters; the other five fields can be set but not read through
 * this class. matches holds comma-separated ids, so three matches look like "12,15,20". random and
 * numMatches are boxed, so unlike GameInviteRequest's ints they can stay null.
 */
package com.evnezo.domain.request;

/**
 * Creates a game with userId2 on the given matches (comma-separated ids).
 * to, from, competitionId, random and numMatches are set by the caller but not sent.
 */
public class CreateGameBySettingRequest extends GenericRequest {

	private String to;
	private String from;
	private String competitionId;
	/**
	 * Boxed Integer, so it stays null when its setter is never called.
	 */
	private Integer random;
	private Integer numMatches;
	private String matches;
	private String userId2;

	public void setTo(String to) {
		this.to = to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public void setRandom(Integer random) {
		this.random = random;
	}

	public void setNumMatches(Integer numMatches) {
		this.numMatches = numMatches;
	}

	public String getMatches() {
		return matches;
	}

	public void setMatches(String matches) {
		this.matches = matches;
	}

	public String getUserId2() {
		return userId2;
	}

	public void setUserId2(String userId2) {
		this.userId2 = userId2;
	}
}
