/*
 * Declares no data; only the inherited status, error code and payload come back.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of cancelGameInvite.
 */
public class CancelGameInviteResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
