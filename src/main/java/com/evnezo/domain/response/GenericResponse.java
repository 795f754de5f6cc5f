/*
 * Base that every response extends, holding status, error code and the JSON text it came from;
 * equality and hashing look only at that text, never at status or data.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Base of every response: status (1 = OK) and error code.
 * payload is the raw JSON the response was read from; equals compares it.
 */
public class GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer status;
	private String errorCode;
	private String payload;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	/**
	 * Two responses are equal when they were read from the same JSON text.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Any subclass passes, so two different response types read from identical text are equal.
		if (!(o instanceof GenericResponse)) {
			return false;
		}
		String other = ((GenericResponse) o).payload;
		return payload == null ? other == null : payload.equals(other);
	}

	@Override
	public int hashCode() {
		// Agrees with equals: the same payload gives the same hash, and a null payload gives 0.
		return payload == null ? 0 : payload.hashCode();
	}
}
