/*
 * Adds to the base response a list of GetAvatarsDataResponse entries; the setter stores the list
 * as given, so an absent list stays null.
 */
package com.evnezo.domain.response.getavatars;

import com.evnezo.domain.response.GenericResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Avatar list.
 */
public class GetAvatarsResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<GetAvatarsDataResponse> data;

	public List<GetAvatarsDataResponse> getData() {
		return data;
	}

	public void setData(List<GetAvatarsDataResponse> data) {
		this.data = data;
	}
}
