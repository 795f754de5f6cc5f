/*
 * Response body for a friends request, adding a list of friend entries in data to the fields
 * inherited from GenericResponse.
 */
package com.evnezo.domain.response.getfriends;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;
import java.util.List;

public class GetFriendsResponse extends GenericResponse implements Serializable{

	private static final long serialVersionUID = 8398501657191095566L;
    /**
     * Null until setData is called; the list is stored and returned as given.
     */
    private List<GetFriendsDataResponse> data;
    
	public List<GetFriendsDataResponse> getData() {
		return data;
	}
	public void setData(List<GetFriendsDataResponse> data) {
		this.data = data;
	}
	
}
