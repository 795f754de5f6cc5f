/*
 * The dialog itself is passed in, so one implementer can tell several dialogs apart through
 * getCode.
 */
package com.evnezo.dialog;

import android.widget.Button;

/**
 * Told when the button of a MessageDialog is pressed, after the dialog has been dismissed.
 */
public interface MessageDialogDelegate {

	void messageDialogCallback(MessageDialog dialog, Button button);

}
