/*
 * Carries a login result: the status and error code inherited from GenericResponse plus a
 * LoginDataResponse, which stays null until setData is called.
 */
package com.evnezo.domain.response.login;

import com.evnezo.domain.response.GenericResponse;
import java.io.Serializable;

/**
 * Result of login and fbLogin.
 */
public class LoginResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private LoginDataResponse data;

	public LoginDataResponse getData() {
		return data;
	}

	public void setData(LoginDataResponse data) {
		this.data = data;
	}
}
