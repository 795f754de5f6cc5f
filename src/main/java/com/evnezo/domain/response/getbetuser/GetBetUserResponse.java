/*
 * Wraps a single GetBetUserDataResponse in the base response; data stays null until it is set, so
 * check it before reading fields.
 */
package com.evnezo.domain.response.getbetuser;

import com.evnezo.domain.response.GenericResponse;
import java.io.Serializable;

/**
 * A user's profile and statistics.
 */
public class GetBetUserResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private GetBetUserDataResponse data;

	public GetBetUserDataResponse getData() {
		return data;
	}

	public void setData(GetBetUserDataResponse data) {
		this.data = data;
	}
}
