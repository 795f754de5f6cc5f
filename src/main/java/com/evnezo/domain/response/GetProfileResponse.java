/*
 * No fields of its own; status and error code come from GenericResponse.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of getProfile.
 */
public class GetProfileResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
