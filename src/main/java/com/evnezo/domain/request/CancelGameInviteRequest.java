/*
 * Names the invite by its id, not by user. The caller comes from the inherited token.
 */
package com.evnezo.domain.request;

/**
 * Withdraws a game invite the caller sent.
 */
public class CancelGameInviteRequest extends GenericRequest {

	private String gameInviteId;

	public String getGameInviteId() {
		return gameInviteId;
	}

	public void setGameInviteId(String gameInviteId) {
		this.gameInviteId = gameInviteId;
	}
}
