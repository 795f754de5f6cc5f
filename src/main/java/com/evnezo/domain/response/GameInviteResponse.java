/*
 * Carries nothing beyond GenericResponse, so only status and error code matter.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of gameInvite.
 */
public class GameInviteResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
