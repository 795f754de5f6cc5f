package com.facebook.model;

import java.util.Map;

/**
 * Stand-in for the Facebook Android SDK 3 GraphUser (a sign-in service): a user read from
 * facebook_account.json, its fields named as the Graph API names them.
 */
public class GraphUser {

	private final Map<String, Object> properties;

	/**
	 * The SDK's GraphUser is an interface over parsed JSON, not a class built from a map.
	 */
	public GraphUser(Map<String, Object> properties) {
		this.properties = properties;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public String getId() {
		return (String) properties.get("id");
	}

	public String getName() {
		return (String) properties.get("name");
	}

	public String getFirstName() {
		return (String) properties.get("first_name");
	}

	public String getLastName() {
		return (String) properties.get("last_name");
	}

	public String getUsername() {
		return (String) properties.get("username");
	}
}
