/*
 * Paging starts at 1: page 1 with 20 items covers entries 1 to 20, and page 3 covers 41 to 60.
 * item4Pag has no setter, so it stays 20.
 */
package com.evnezo.domain.request;

/**
 * Asks for one page of the ranking of the given type; defaults: type 1, first page, 20 items a page.
 */
public class GetBetRankingRequest extends GenericRequest {

	private int type = 1;
	private int pagNum = 1;
	private int item4Pag = 20;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPagNum() {
		return pagNum;
	}

	public void setPagNum(int pagNum) {
		this.pagNum = pagNum;
	}

	public int getItem4Pag() {
		return item4Pag;
	}
}
