/*
 * Response body for a next-request call, holding a single GetNextRequestDataResponse in data
 * beside the GenericResponse fields.
 */
package com.evnezo.domain.response.getnextrequest;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;

public class GetNextRequestResponse extends GenericResponse implements Serializable{
    private static final long serialVersionUID = -3345747827819904227L;
    private GetNextRequestDataResponse data;
	public GetNextRequestDataResponse getData() {
		return data;
	}
	public void setData(GetNextRequestDataResponse data) {
		this.data = data;
	}
	
}
