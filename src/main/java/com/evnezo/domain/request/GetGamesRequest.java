/*
 * Both fields have defaults when unset: finished is null and pagNum is 0, unlike
 * GetBetRankingRequest, whose page default is 1.
 */
package com.evnezo.domain.request;

/**
 * Asks for the caller's games; finished "1" with a page number for the history.
 */
public class GetGamesRequest extends GenericRequest {

	private String finished;
	private int pagNum;

	public String getFinished() {
		return finished;
	}

	public void setFinished(String finished) {
		this.finished = finished;
	}

	public int getPagNum() {
		return pagNum;
	}

	public void setPagNum(int pagNum) {
		this.pagNum = pagNum;
	}
}
