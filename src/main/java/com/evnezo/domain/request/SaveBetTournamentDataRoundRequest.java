/*
 * Carries a tournament id and a list of DataRound picks; the id has a getter, but the picks leave
 * only as JSON text from getDataRoundJson.
 */
package com.evnezo.domain.request;

import com.evnezo.domain.DataRound;
import flexjson.JSONSerializer;
import java.util.List;

/**
 * Sends the caller's picks for a tournament.
 */
public class SaveBetTournamentDataRoundRequest extends GenericRequest {

	private String tournamentId;
	private List<DataRound> dataRound;

	public String getTournamentId() {
		return tournamentId;
	}

	public void setTournamentId(String tournamentId) {
		this.tournamentId = tournamentId;
	}

	public void setDataRound(List<DataRound> dataRound) {
		this.dataRound = dataRound;
	}

	/**
	 * The data rounds as JSON, e.g. [{"matchId":"4182","symbol":"1"}].
	 */
	public String getDataRoundJson() {
		// Builds a new serializer on each call; excluding *.class keeps flexjson from adding each
		// element's class name.
		return new JSONSerializer().exclude("*.class").serialize(dataRound);
	}
}
