package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook Android SDK 3 WebDialog (a sign-in service), no web page: a plain
 * dialog with the request's message and an OK button. OK reports completion with no error; backing
 * out reports a FacebookOperationCanceledException.
 */
public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private WebDialog(Context context, Bundle parameters, final OnCompleteListener listener) {
		super(context);
		String title = parameters.getString("title");
		setTitle(title != null ? title : "Facebook");

		String message = parameters.getString("message");
		TextView messageText = new TextView(context);
		messageText.setText(message != null ? message : parameters.getString("description"));

		Button okButton = new Button(context);
		okButton.setText("OK");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					// The SDK's values carry the new request or post id, but this bundle is always
					// empty.
					listener.onComplete(new Bundle(), null);
				}
			}
		});

		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onComplete(null, new FacebookOperationCanceledException());
				}
			}
		});

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		layout.addView(messageText);
		layout.addView(okButton);
		setContentView(layout);
	}

	public static class Builder {
		private final Context context;
		protected final Bundle parameters;
		private OnCompleteListener listener;

		/**
		 * The session and action are dropped here, while the SDK refuses a session that is not
		 * open and loads the action's web page.
		 */
		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
			this.parameters = parameters;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, parameters, listener);
		}
	}

	public static class RequestsDialogBuilder extends Builder {

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, "apprequests", parameters);
		}

		public RequestsDialogBuilder setMessage(String message) {
			parameters.putString("message", message);
			return this;
		}

		public RequestsDialogBuilder setTitle(String title) {
			parameters.putString("title", title);
			return this;
		}

		public RequestsDialogBuilder setTo(String id) {
			parameters.putString("to", id);
			return this;
		}
	}

	public static class FeedDialogBuilder extends Builder {

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, "feed", parameters);
		}

		public FeedDialogBuilder setTo(String id) {
			parameters.putString("to", id);
			return this;
		}
	}
}
