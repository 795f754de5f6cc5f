/*
 * Response body for a tournaments request, holding the tournament entries as a list in data beside
 * the GenericResponse fields.
 */
package com.evnezo.domain.response.gettournaments;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;
import java.util.List;

public class GetTournamentsResponse extends GenericResponse implements Serializable{
	
	private static final long serialVersionUID = 6229628392129417220L;
	private List<GetTournamentsDataResponse> data;
	
	public List<GetTournamentsDataResponse> getData() {
		return data;
	}
	public void setData(List<GetTournamentsDataResponse> data) {
		this.data = data;
	}

}
