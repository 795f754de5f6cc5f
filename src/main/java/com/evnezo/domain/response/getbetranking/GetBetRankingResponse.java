/*
 * Wraps one page of GetBetRankingDataResponse rows in the base response; the list is held by
 * reference and stays null when it is never set.
 */
package com.evnezo.domain.response.getbetranking;

import com.evnezo.domain.response.GenericResponse;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the ranking.
 */
public class GetBetRankingResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<GetBetRankingDataResponse> data;

	public List<GetBetRankingDataResponse> getData() {
		return data;
	}

	public void setData(List<GetBetRankingDataResponse> data) {
		this.data = data;
	}
}
