/*
 * Immutable after construction, since both fields are set once and only read. The fixed
 * serialVersionUID keeps serialized instances compatible as long as the fields stay the same.
 */
package com.evnezo.domain;

import java.io.Serializable;

/**
 * A pick for one match: the match id and the symbol ("1", "X" or "2").
 * Sent as JSON by the save requests.
 */
public class DataRound implements Serializable {

	private static final long serialVersionUID = 1L;

	private String matchId;
	private String symbol;

	public DataRound(String matchId, String symbol) {
		this.matchId = matchId;
		this.symbol = symbol;
	}

	public String getMatchId() {
		return matchId;
	}

	public String getSymbol() {
		return symbol;
	}
}
