/*
 * Declares nothing beyond its serial version; all of its state is inherited.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of removeFriend.
 */
public class RemoveFriendResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
