/*
 * Everything is built in the constructor. The message is set, the image view and both buttons are
 * looked up once and kept in fields, and both click listeners are installed. The setters called
 * afterwards only change the button texts or the image. The image comes either from a URL through
 * the shared image loader or from a drawable resource.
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
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A message with an image and two buttons. Either button dismisses the dialog and tells the
 * delegate: OK with type 1, KO with type 0.
 */
public class SelectMessageDialog extends Dialog {

	private SelectMessageDialogDelegate delegate;
	private ImageView imageView;
	private Button okButton;
	private Button koButton;

	public SelectMessageDialog(Context context, SelectMessageDialogDelegate delegate, String message) {
		super(context);
		// The delegate must not be null, because both click handlers call it without a check.
		this.delegate = delegate;

		// As in MessageDialog, the window feature has to be requested before the content view is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_select_message);

		TextView messageText = (TextView) findViewById(R.id.messageText);
		messageText.setText(message);

		imageView = (ImageView) findViewById(R.id.image);
		okButton = (Button) findViewById(R.id.okButton);
		koButton = (Button) findViewById(R.id.koButton);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// In both handlers, dismiss runs before the callback. The button passed back
				// always matches the type, so either argument identifies the choice.
				SelectMessageDialog.this.delegate.selectMessageDialogCallback(okButton, 1);
			}
		});

		koButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				SelectMessageDialog.this.delegate.selectMessageDialogCallback(koButton, 0);
			}
		});
	}

	public void setOkButtonText(String text) {
		okButton.setText(text);
	}

	public void setKoButtonText(String text) {
		koButton.setText(text);
	}

	public void setImageViewByUrl(String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	public void setImageViewByResId(int resId) {
		imageView.setImageResource(resId);
	}

}
