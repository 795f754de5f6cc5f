/*
 * A session opens at once and calls back only with OPENED.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3 Session (a sign-in service), no network: a session
 * opens at once and calls back with OPENED on the caller's thread; permission requests are granted
 * at once.
 */
public class Session {

	private static Session activeSession;

	private boolean opened;
	private final List<String> permissions = new ArrayList<String>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private List<String> permissions = new ArrayList<String>();
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}

		public NewPermissionsRequest(Activity activity, String... permissions) {
			this.permissions = Arrays.asList(permissions);
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * Makes a new session the active one and opens it; allowLoginUI is not needed, nobody is asked.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		// The callback is called without a null check, so passing none throws here, while the SDK
		// accepts a null callback.
		activeSession.open(callback);
		return activeSession;
	}

	public void openForRead(OpenRequest openRequest) {
		permissions.addAll(openRequest.permissions);
		open(openRequest.callback);
	}

	/**
	 * The SDK first reports OPENING and refuses to open a session that is not newly created; this
	 * stub skips OPENING and opens again on every call.
	 */
	private void open(StatusCallback callback) {
		opened = true;
		callback.call(this, SessionState.OPENED, null);
	}

	public boolean isOpened() {
		return opened;
	}

	/**
	 * Nothing closes a session here.
	 */
	public boolean isClosed() {
		return false;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		permissions.addAll(newPermissionsRequest.permissions);
	}

	public List<String> getPermissions() {
		return permissions;
	}

	/**
	 * No login activity is ever started, so no result belongs to the session.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
