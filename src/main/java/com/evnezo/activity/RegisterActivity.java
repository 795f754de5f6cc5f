/*
 * Collects a username, password, nickname and email, checks them on the device, and sends them to
 * the server through a RegisterTask that reports back to this activity. A tap disables the
 * register button, register() validates and starts the task, and onTaskCompleted passes the
 * RegisterResponse to registerCompleted, which shows a result dialog and enables the button again.
 * Only the success dialog carries the code "confirm", so only its button makes
 * messageDialogCallback open the login screen. Back goes to the home screen.
 */
package com.evnezo.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.dialog.MessageDialogDelegate;
import com.evnezo.domain.request.RegisterRequest;
import com.evnezo.domain.response.RegisterResponse;
import com.evnezo.task.RegisterTask;
import com.evnezo.utility.MessageUtility;
import com.evnezo.utility.NavigationUtility;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSLayoutUtility;
import org.fensatia.lslibrary.LSStringUtility;

public class RegisterActivity extends BetterActivity implements OnTaskCompleted, MessageDialogDelegate {
	
	private TextView usernameText;
	private TextView passwordText;
	private TextView nicknameText;
	private TextView emailText;
	
	private Button registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_register);

		usernameText = (TextView)findViewById(R.id.usernameText);
		passwordText = (TextView)findViewById(R.id.passwordText);
		nicknameText = (TextView)findViewById(R.id.nicknameText);
		emailText = (TextView)findViewById(R.id.emailText);
		registerButton = (Button)findViewById(R.id.registerButton);
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled first so a second tap cannot start a second request; the failing
				// branches of register() and the finally in registerCompleted turn it back on.
				registerButton.setEnabled(false);
				register();
			}
		});
		
		// Title, subtitle and button are shown in upper case with faces from one font file in the
		// app's assets; the input fields use a second font file.
		LSLayoutUtility.setUpperText((TextView)findViewById(R.id.titleText));
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, (TextView)findViewById(R.id.titleText));
		
		LSLayoutUtility.setUpperText((TextView)findViewById(R.id.subtitleText));
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", (TextView)findViewById(R.id.subtitleText));
		
		LSLayoutUtility.setUpperText(registerButton);
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, registerButton);
		
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir.ttc", usernameText);
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir.ttc", passwordText);
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir.ttc", nicknameText);
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir.ttc", emailText);
	}
	
	/**
	 * Checks in a fixed order: username, password, nickname, email present, then email format. It
	 * stops at the first failure, shows a dialog with that field's message key and returns false.
	 * For example, a filled username with an empty password shows VAL006 and never looks at the
	 * nickname. Only a fully valid form returns true, and it shows no dialog.
	 */
	private boolean isValidForm() {
		boolean result = false;
		
		if (usernameText.getText() != null && usernameText.getText().length() > 0) {
			if (passwordText.getText() != null && passwordText.getText().length() > 0) {
				if (nicknameText.getText() != null && nicknameText.getText().length() > 0) {
					if (emailText.getText() != null && emailText.getText().length() > 0) {
						if (isValidEmail(emailText.getText())) {
							result = true;
						} else {
							MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error.VAL004"), 
									1);
							alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
							alert.show();
						}
					} else {
						// An empty email uses the same message key as a malformed one.
						MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error.VAL004"), 
								1);
						alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
						alert.show();
					}
				} else {
					MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error.VAL002"), 
							1);
					alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
					alert.show();
				}
			} else {
				MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error.VAL006"), 
						1);
				alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
				alert.show();
			}
		} else {
			MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error.VAL005"), 
					1);
			alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
			alert.show();
		}
		
		return result;
	}
	
	public final static boolean isValidEmail(CharSequence target) {
	    if (target == null) {
	        return false;
	    } else {
	        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}
	
	private void register() {
		if (isValidForm()) {
			// Without network no task will call back, so the button is re-enabled here.
			if (checkNetwork()) {
				showProgress(this);
				 
				RegisterRequest request = new RegisterRequest();
				// The task takes its requests as varargs. The array holds this same object, so the
				// fields set below are still sent.
				RegisterRequest[] params = new RegisterRequest[] {request};
				 
				request.setPassword(passwordText.getText().toString());
				request.setUsername(usernameText.getText().toString());
				request.setNickname(nicknameText.getText().toString());
				request.setEmail(emailText.getText().toString());
				 
				RegisterTask task = new RegisterTask(this);
				task.execute(params);
			} else {
				registerButton.setEnabled(true);
			}
		} else {
			registerButton.setEnabled(true);
		}
	}

	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof RegisterResponse) {
			this.registerCompleted((RegisterResponse) response);
		}
	}
	
	private void registerCompleted(RegisterResponse response) {
		// Progress is hidden before anything that can throw, so the spinner goes away on every
		// outcome.
		hideProgress();
		// An exception while reading the response, such as a null status unboxed in the comparison,
		// falls through to the generic error dialog.
		try {
			if (response.getStatus() == StatusCode.OK) {
				MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.confirm.registrationCompleted"), 
						2);
				// messageDialogCallback checks this code to move on to login.
				alert.setCode("confirm");
				alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
				alert.show();
			} else {
				// On a non-OK status, MessageUtility turns the server's error code into display
				// text.
				String message = MessageUtility.getErrorMessage(this, response.getErrorCode());
				MessageDialog alert = new MessageDialog(this, message, 
						1);
				alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
				alert.show();
			}
		} catch (Exception e) {
			MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error"), 
					1);
			alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
			alert.show();
		} finally {
			registerButton.setEnabled(true);
		}
	}

	@Override
	public void messageDialogCallback(MessageDialog dialog, Button button) {
		// Calling equalsIgnoreCase on the literal avoids a null dereference when a dialog has no
		// code; such dialogs just close.
		if ("confirm".equalsIgnoreCase(dialog.getCode())) {
			NavigationUtility.toLogin(this);
		}		
	}

	@Override
	public void onBackPressed() {
		NavigationUtility.toHome(this);
	}
}
