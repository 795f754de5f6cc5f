/*
 * random and numMatches are primitive ints, so unset they are 0. numMatches has no setter, so
 * callers cannot change its 0 default.
 */
package com.evnezo.domain.request;

/**
 * Invites userId2 to a game; random 1 lets the server pick the matches.
 * maxFinishDate is set by callers but not sent.
 */
public class GameInviteRequest extends GenericRequest {

	private String userId2;
	/**
	 * random stays 0 when setRandom is never called.
	 */
	private int random;
	private int numMatches;
	private String competitionId;
	private String maxFinishDate;

	public String getUserId2() {
		return userId2;
	}

	public void setUserId2(String userId2) {
		this.userId2 = userId2;
	}

	public int getRandom() {
		return random;
	}

	public void setRandom(int random) {
		this.random = random;
	}

	public int getNumMatches() {
		return numMatches;
	}

	public String getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public void setMaxFinishDate(String maxFinishDate) {
		this.maxFinishDate = maxFinishDate;
	}
}
