/*
 * Response body for a matches-by-setting request, holding the found match entries in data beside
 * the GenericResponse fields.
 */
package com.evnezo.domain.response.getmatchesbysetting;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;
import java.util.List;

public class GetMatchesBySettingResponse extends GenericResponse implements Serializable{

	private static final long serialVersionUID = -2664995146312816627L;
    /**
     * Null until setData is called.
     */
    private List<GetMatchesBySettingDataResponse> data;
    
	public List<GetMatchesBySettingDataResponse> getData() {
		return data;
	}
	public void setData(List<GetMatchesBySettingDataResponse> data) {
		this.data = data;
	}
	
}
