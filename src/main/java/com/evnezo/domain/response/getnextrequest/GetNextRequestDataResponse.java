/*
 * A single pending request as user id, nickname and type strings.
 */
package com.evnezo.domain.response.getnextrequest;

import java.io.Serializable;

/**
 * The next pending request: type "1" friend, "2" game; nickname null when there is none.
 */
public class GetNextRequestDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String nickname;
	/**
	 * Branch with "1".equals(type) and "2".equals(type), but check nickname for null first, since
	 * null signals that nothing is pending.
	 */
	private String type;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
