/*
 * gameId selects the game; the token and the other base fields are added on construction.
 */
package com.evnezo.domain.request;

/**
 * Asks for one game with its matches.
 */
public class GetGameRequest extends GenericRequest {

	private String gameId;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
}
