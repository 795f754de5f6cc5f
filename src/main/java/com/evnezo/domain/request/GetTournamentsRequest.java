/*
 * completed is a String rather than a boolean, and it stays null until set.
 */
package com.evnezo.domain.request;

/**
 * Asks for the tournaments, open ("0") or completed ("1").
 */
public class GetTournamentsRequest extends GenericRequest {

	private String completed;

	public String getCompleted() {
		return completed;
	}

	public void setCompleted(String completed) {
		this.completed = completed;
	}
}
