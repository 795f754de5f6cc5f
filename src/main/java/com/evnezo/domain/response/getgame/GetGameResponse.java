/*
 * Response body for a single-game request: the GenericResponse fields plus one GetGameData object
 * in data.
 */
package com.evnezo.domain.response.getgame;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;

public class GetGameResponse extends GenericResponse implements Serializable{

	private static final long serialVersionUID = 7405183634693820725L;
    private GetGameData data;
	public GetGameData getData() {
		return data;
	}
	public void setData(GetGameData data) {
		this.data = data;
	}
    

}
