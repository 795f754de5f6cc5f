/*
 * Carries a game id, a manche value and a list of DataRound picks; the picks are read only as JSON
 * text from getDataRoundJson.
 */
package com.evnezo.domain.request;

import com.evnezo.domain.DataRound;
import flexjson.JSONSerializer;
import java.util.List;

/**
 * Sends the caller's picks for a game.
 */
public class SaveDataRoundRequest extends GenericRequest {

	private String gameId;
	private String manche;
	private List<DataRound> dataRound;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getManche() {
		return manche;
	}

	public void setDataRound(List<DataRound> dataRound) {
		this.dataRound = dataRound;
	}

	/**
	 * The data rounds as JSON, e.g. [{"matchId":"4182","symbol":"1"}].
	 */
	public String getDataRoundJson() {
		// A new serializer on each call; *.class is excluded so no class-name property reaches the
		// JSON.
		return new JSONSerializer().exclude("*.class").serialize(dataRound);
	}
}
