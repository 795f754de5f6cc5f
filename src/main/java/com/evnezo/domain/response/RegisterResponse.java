/*
 * Carries only the inherited status, error code and payload.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of register.
 */
public class RegisterResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
