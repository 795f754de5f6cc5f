/*
 * Response body for a user search, holding the matching users as a list in data beside the
 * GenericResponse fields.
 */
package com.evnezo.domain.response.searchusers;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;
import java.util.List;

public class SearchUsersResponse extends GenericResponse implements Serializable{
	
	private static final long serialVersionUID = 1998892258748254696L;
	
	private List<SearchUsersDataResponse> data;
	
	public List<SearchUsersDataResponse> getData() {
		return data;
	}
	public void setData(List<SearchUsersDataResponse> data) {
		this.data = data;
	}

}
