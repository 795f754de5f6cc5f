package com.facebook.widget;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Facebook Android SDK 3 FacebookDialog (a sign-in service): there is no native
 * Facebook app to share through, so no share dialog can be presented and the builder keeps nothing.
 */
public class FacebookDialog {

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/**
	 * The answer is always false, whatever features are asked for, while the SDK checks the
	 * installed Facebook app.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public static class ShareDialogBuilder {

		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setPlace(String place) {
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			return this;
		}

		public ShareDialogBuilder setApplicationName(String applicationName) {
			return this;
		}
	}
}
