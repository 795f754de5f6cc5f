/*
 * Has no fields of its own, so only the inherited status, error code and payload come back.
 */
package com.evnezo.domain.response.getbettournament;

import com.evnezo.domain.response.GenericResponse;
import java.io.Serializable;

/**
 * Result of getBetTournament.
 */
public class GetBetTournamentResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
