/*
 * Builds profile-picture URLs for the Facebook Graph API and opens the Facebook SDK's web dialogs
 * for app requests and feed posts. Each dialog is built on whatever Session.getActiveSession()
 * returns at call time. sendRequest and the two feed methods show their dialog with no completion
 * listener. inviteUser instead goes through a private helper that adds a listener and makes the
 * dialog window fullscreen.
 */
package org.fensatia.lslibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

public class LSFacebookUtility {

	/**
	 * Values for the picture endpoint's type parameter, passed as size to getUserImageUrl.
	 */
	public static final String IMAGE_SIZE_SMALL = "small";
	public static final String IMAGE_SIZE_NORMAL = "normal";
	public static final String IMAGE_SIZE_LARGE = "large";
	public static final String IMAGE_SIZE_SQUARE = "square";

	public static String getUserImageUrl(String userId) {
		return "https://graph.facebook.com/" + userId + "/picture";
	}

	public static String getUserImageUrl(String userId, String size) {
		return "https://graph.facebook.com/" + userId + "/picture?type=" + size;
	}

	/**
	 * The Integers are appended as text, so a null width becomes the literal "null" in the URL.
	 */
	public static String getUserImageUrl(String userId, Integer width, Integer height) {
		return "https://graph.facebook.com/" + userId + "/picture?width=" + width + "&height=" + height;
	}

	public static void sendRequest(Context context, String title, String message, String to) {
		Bundle parameters = new Bundle();
		// Selects the app-requests dialog; setTo addresses the request to the given recipient.
		parameters.putString("method", "apprequests");

		WebDialog.RequestsDialogBuilder req = new WebDialog.RequestsDialogBuilder(context, Session.getActiveSession(), parameters);

		req.setMessage(message);
		req.setTitle(title);
		req.setTo(to);

		req.build().show();
	}

	public static void postOnWall(Context context) {
		// The feed post content is fixed, and only the context varies between calls.
		Bundle params = new Bundle();
		params.putString("name", "Facebook SDK for Android");
		params.putString("caption", "Build great social apps and get more installs.");
		params.putString("description",
				"The Facebook SDK for Android makes it easier and faster to develop Facebook integrated Android apps.");
		params.putString("link", "https://developers.facebook.com/android");
		params.putString("picture", "https://raw.github.com/fbsamples/ios-3.x-howtos/master/Images/iossdk_logo.png");

		WebDialog.FeedDialogBuilder req = new WebDialog.FeedDialogBuilder(context, Session.getActiveSession(), params);

		req.build().show();
	}

	public static void postOnFriendWall(Context context, String friendId) {
		Bundle params = new Bundle();
		params.putString("name", "iBetter");
		params.putString("caption", "");
		params.putString("description", "User XXX want play with you to iBetter App");
		params.putString("link", "http://www.app-host.example/Versus/site");
		params.putString("picture", "http://www.app-host.example/Versus/data/share/ibetter.png");

		WebDialog.FeedDialogBuilder req = new WebDialog.FeedDialogBuilder(context, Session.getActiveSession(), params);
		// Addresses the post to the given friend's feed instead of the user's own.
		req.setTo(friendId);

		req.build().show();
	}

	public static void inviteUser(final Activity activity, String tag_user) {
		Bundle params = new Bundle();
		params.putString("message", "Ti invito ad unirti ad iBetter!");
		// Here the recipient goes into the params bundle rather than through a builder setter.
		params.putString("to", tag_user);
		showDialogWithoutNotificationBar(activity, "apprequests", params);
	}

	private static void showDialogWithoutNotificationBar(final Activity activity, String action, Bundle params) {

		WebDialog.OnCompleteListener listener = new WebDialog.OnCompleteListener() {

			@Override
			public void onComplete(Bundle values, FacebookException error) {
				// A null error means the dialog completed, and the returned values are not used.
				if (error != null) {
					if (error instanceof FacebookOperationCanceledException) {
						// cancelled by the user: nothing to show
					} else {
					    Toast.makeText(activity, "Publish cancelled", Toast.LENGTH_SHORT).show();
					}
				} 
			}
		};

		WebDialog dialog = (new WebDialog.Builder(activity, Session.getActiveSession(), action, params)).setOnCompleteListener(listener).build();
		Window dialog_window = dialog.getWindow();
		// Set before show() so the dialog opens already fullscreen, hiding the status bar.
		dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.show();
	}
}
