/*
 * Carries only the other user and the request kind. appId, token, device and language come from
 * the GenericRequest constructor.
 */
package com.evnezo.domain.request;

/**
 * Accepts the pending friend or game request of userId2; type says which kind.
 */
public class AcceptRequestRequest extends GenericRequest {

	private String userId2;
	private String type;

	public String getUserId2() {
		return userId2;
	}

	public void setUserId2(String userId2) {
		this.userId2 = userId2;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
