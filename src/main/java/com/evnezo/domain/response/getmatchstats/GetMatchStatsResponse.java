/*
 * Response body for a match statistics request: a list of statistic entries in data plus the
 * fields inherited from GenericResponse.
 */
package com.evnezo.domain.response.getmatchstats;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;
import java.util.List;

public class GetMatchStatsResponse extends GenericResponse implements Serializable{

	private static final long serialVersionUID = -7054988491607705056L;
    private List<GetMatchStatsDataResponse> data;

	public List<GetMatchStatsDataResponse> getData() {
		return data;
	}

	public void setData(List<GetMatchStatsDataResponse> data) {
		this.data = data;
	}
    
    
}
