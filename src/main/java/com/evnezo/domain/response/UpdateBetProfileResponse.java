/*
 * A field-less result type; success is read from the inherited status.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of updateBetProfile.
 */
public class UpdateBetProfileResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
