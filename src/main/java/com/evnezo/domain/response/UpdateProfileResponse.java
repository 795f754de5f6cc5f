/*
 * Inherits status, error code and payload and adds no data of its own.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of updateProfile.
 */
public class UpdateProfileResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
