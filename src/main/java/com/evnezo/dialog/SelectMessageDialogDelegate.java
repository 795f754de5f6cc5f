/*
 * Unlike MessageDialogDelegate, this gets no dialog, only the pressed button and its type.
 */
package com.evnezo.dialog;

import android.widget.Button;

/**
 * Told which button of a SelectMessageDialog was pressed: type 1 for OK, 0 for KO.
 */
public interface SelectMessageDialogDelegate {

	void selectMessageDialogCallback(Button button, int type);

}
