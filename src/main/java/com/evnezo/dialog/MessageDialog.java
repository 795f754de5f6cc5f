/*
 * The whole view is built in the constructor, so a caller only creates the dialog, optionally sets
 * the button text or a code, and shows it. The dialog never reads the code itself. It travels with
 * the instance so that the delegate, which receives the dialog in the callback, can tell which
 * message was answered.
 */
package com.evnezo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.R;

/**
 * A message with one button. The type picks the icon: 0 warning, 1 error, 2 confirmation. The
 * button dismisses the dialog and then tells the delegate, when there is one.
 */
public class MessageDialog extends Dialog {

	private MessageDialogDelegate delegate;
	private Button button;
	private String code;

	/**
	 * The context serves as delegate when it implements MessageDialogDelegate.
	 */
	public MessageDialog(Context context, String message, int type) {
		// Example: an activity that does not implement the interface gives a null delegate, so
		// pressing the button only dismisses the dialog.
		this(context, (context instanceof MessageDialogDelegate) ? (MessageDialogDelegate) context : null, message, type);
	}

	public MessageDialog(Context context, MessageDialogDelegate delegate, String message, int type) {
		super(context);
		this.delegate = delegate;

		// requestWindowFeature must be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_message);

		TextView messageText = (TextView) findViewById(R.id.messageText);
		messageText.setText(message);

		ImageView iconImage = (ImageView) findViewById(R.id.iconImage);
		// Any type other than 0 or 1 falls through to the app logo, for example 2 or -1.
		if (type == 0) {
			iconImage.setImageResource(android.R.drawable.ic_dialog_alert);
		} else if (type == 1) {
			iconImage.setImageResource(android.R.drawable.ic_delete);
		} else {
			iconImage.setImageResource(R.drawable.logo);
		}

		button = (Button) findViewById(R.id.button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (MessageDialog.this.delegate != null) {
					MessageDialog.this.delegate.messageDialogCallback(MessageDialog.this, button);
				}
			}
		});
	}

	public void setButtonText(String text) {
		button.setText(text);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
