/*
 * Single-field request: the search text, added to the GenericRequest base fields.
 */
package com.evnezo.domain.request;

/**
 * Searches users by text.
 */
public class SearchUsersRequest extends GenericRequest {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
