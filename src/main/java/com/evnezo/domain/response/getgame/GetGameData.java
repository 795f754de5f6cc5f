/*
 * A game's full state: two GetGameUser players, status and finished strings, two totals and a list
 * of Matches, all set from the reply with no logic here.
 */
package com.evnezo.domain.response.getgame;

import java.io.Serializable;
import java.util.List;

/**
 * A game: both players, state, totals and matches.
 */
public class GetGameData implements Serializable {

	private static final long serialVersionUID = 1L;

	private GetGameUser user1;
	private GetGameUser user2;
	/**
	 * status and finished are separate strings; test each by value with equals, not by identity.
	 */
	private String status;
	private String finished;
	/**
	 * Totals are strings; parse them before deciding which is higher, since "9" is greater than
	 * "10" as text.
	 */
	private String total1;
	private String total2;
	private List<Matches> matches;

	public GetGameUser getUser1() {
		return user1;
	}

	public void setUser1(GetGameUser user1) {
		this.user1 = user1;
	}

	public GetGameUser getUser2() {
		return user2;
	}

	public void setUser2(GetGameUser user2) {
		this.user2 = user2;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFinished() {
		return finished;
	}

	public void setFinished(String finished) {
		this.finished = finished;
	}

	public String getTotal1() {
		return total1;
	}

	public void setTotal1(String total1) {
		this.total1 = total1;
	}

	public String getTotal2() {
		return total2;
	}

	public void setTotal2(String total2) {
		this.total2 = total2;
	}

	public List<Matches> getMatches() {
		return matches;
	}

	public void setMatches(List<Matches> matches) {
		this.matches = matches;
	}
}
