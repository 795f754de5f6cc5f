/*
 * Adds no fields; the outcome is read from the inherited status and error code.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of addFriend.
 */
public class AddFriendResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
