/*
 * Response body listing the game requests this user has sent, kept as a list in data next to the
 * fields inherited from GenericResponse.
 */
package com.evnezo.domain.response.getgamerequestsended;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;
import java.util.List;

public class GetGameRequestSendedResponse extends GenericResponse implements Serializable{

	private static final long serialVersionUID = -5642309200370481819L;

    /**
     * Null until setData is called.
     */
    private List<GetGameRequestSendedDataResponse> data;

	public List<GetGameRequestSendedDataResponse> getData() {
		return data;
	}

	public void setData(List<GetGameRequestSendedDataResponse> data) {
		this.data = data;
	}
    
    
}
