package com.facebook;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import flexjson.JSONDeserializer;

/**
 * Stand-in for the Facebook Android SDK 3 Request (a sign-in service), no network: "me" is the
 * account in facebook_account.json on the class path and "my friends" are its "friends".
 * executeAsync answers at once on the caller's thread.
 */
public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	private GraphUserCallback userCallback;
	private GraphUserListCallback listCallback;

	/**
	 * The session is ignored here, while the SDK signs the request with that session's access
	 * token.
	 */
	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		Request request = new Request();
		request.userCallback = callback;
		return request;
	}

	public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
		Request request = new Request();
		request.listCallback = callback;
		return request;
	}

	@SuppressWarnings("unchecked")
	public void executeAsync() {
		Map<String, Object> account = readAccount();
		if (userCallback != null) {
			userCallback.onCompleted(new GraphUser(account), new Response());
		} else {
			List<GraphUser> friends = new ArrayList<GraphUser>();
			for (Object friend : (List<Object>) account.get("friends")) {
				friends.add(new GraphUser((Map<String, Object>) friend));
			}
			listCallback.onCompleted(friends, new Response());
		}
	}

	private static Map<String, Object> readAccount() {
		Scanner scanner = new Scanner(Request.class.getResourceAsStream("/facebook_account.json"), "UTF-8");
		String json = scanner.useDelimiter("\\A").next();
		scanner.close();
		return new JSONDeserializer<Map<String, Object>>().deserialize(json);
	}
}
