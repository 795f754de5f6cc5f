/*
 * Builds a one-button AlertDialog and leaves showing it to the caller.
 */
package org.fensatia.lslibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog helpers.
 */
public class LSUtility {

	/**
	 * An alert with the given title and message and an OK button that dismisses it; not shown yet.
	 */
	public static AlertDialog getAlertDialog(Context context, String title, String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// The listener ignores which button fired and only dismisses, so tapping OK closes the
		// dialog with no further action.
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder.create();
	}
}
