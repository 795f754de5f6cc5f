/*
 * Response body for a games request: it carries two lists of games and two request counters
 * alongside the fields inherited from GenericResponse. All four fields are plain holders, set and
 * read without checks.
 */
package com.evnezo.domain.response.getgames;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;
import java.util.List;

public class GetGamesResponse extends GenericResponse implements Serializable{

    private static final long serialVersionUID = -9117674837467656762L;
    /**
     * Current and finished games share the CurrentGames element type.
     */
    private List<CurrentGames> currentGames;
    private List<CurrentGames> finishedGames;
    /**
     * Integer rather than int, so an unset count reads as null, not zero; unboxing it unchecked
     * would throw.
     */
    private Integer numSendedRequests;
    private Integer numSendedRandomRequests;
    
    
    
	public List<CurrentGames> getCurrentGames() {
		return currentGames;
	}
	public void setCurrentGames(List<CurrentGames> currentGames) {
		this.currentGames = currentGames;
	}
	public List<CurrentGames> getFinishedGames() {
		return finishedGames;
	}
	public void setFinishedGames(List<CurrentGames> finishedGames) {
		this.finishedGames = finishedGames;
	}
	public Integer getNumSendedRequests() {
		return numSendedRequests;
	}
	public void setNumSendedRequests(Integer numSendedRequests) {
		this.numSendedRequests = numSendedRequests;
	}
	public Integer getNumSendedRandomRequests() {
		return numSendedRandomRequests;
	}
	public void setNumSendedRandomRequests(Integer numSendedRandomRequests) {
		this.numSendedRandomRequests = numSendedRandomRequests;
	}
	

    
}
