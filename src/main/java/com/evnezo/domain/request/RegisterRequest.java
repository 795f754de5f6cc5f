/*
 * Four independent fields, each null until its setter runs, and nothing checks that they are
 * filled. The base constructor still reads a stored token and sets appId, device and language.
 */
package com.evnezo.domain.request;

/**
 * Registers a new account.
 */
public class RegisterRequest extends GenericRequest {

	private String username;
	private String password;
	private String nickname;
	private String email;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
