/*
 * Username and password login screen. onCreate fills the fields from the iBetterPrefs store, and
 * the button disables itself and calls login. login validates the form, checks the network, stores
 * the username and starts LoginTask with a hash of the password. The task reports to
 * onTaskCompleted, and loginCompleted either registers the device for push, opens the user home
 * and saves the returned token and stats, or shows a message picked from the server's error code.
 * Every path re-enables the button.
 */
package com.evnezo.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.request.LoginRequest;
import com.evnezo.domain.response.login.LoginResponse;
import com.evnezo.session.UserSession;
import com.evnezo.task.LoginTask;
import com.evnezo.utility.MessageUtility;
import com.evnezo.utility.NavigationUtility;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSLayoutUtility;
import org.fensatia.lslibrary.LSProperty;
import org.fensatia.lslibrary.LSStringUtility;

public class LoginActivity extends BetterActivity implements OnTaskCompleted {

    private TextView usernameText = null;
    private TextView passwordText = null;
    private Button loginButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_login);

        this.usernameText = (TextView) findViewById(R.id.usernameText);
        this.passwordText = (TextView) findViewById(R.id.passwordText);
        this.loginButton = (Button) findViewById(R.id.loginButton);
        // Disabling first keeps a second tap from starting a parallel login. login and
        // loginCompleted re-enable the button on every exit.
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginButton.setEnabled(false);
                hideSoftKeyboard();


                login();
            }
        });

        // Title and button are uppercased and set in the bold font. The subtitle and both input
        // fields use the setFont overload without a style argument.
        LSLayoutUtility.setUpperText((TextView) findViewById(R.id.titleText));
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, (TextView) findViewById(R.id.titleText));
        LSLayoutUtility.setUpperText((TextView) findViewById(R.id.subtitleText));
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", (TextView) findViewById(R.id.subtitleText));
        LSLayoutUtility.setUpperText(this.loginButton);
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, this.loginButton);
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir.ttc", this.usernameText);
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir.ttc", this.passwordText);

        // Se mi sono loggato precedentemente inserisco l'username e/o la password
        LSProperty prop = new LSProperty(this, "iBetterPrefs");
        String userDef = (String) prop.getProperty("username");
        String passDef = (String) prop.getProperty("password");

        // Only non-null stored values replace the field text.
        if (userDef != null) {
            this.usernameText.setText(userDef);
        }
        if (passDef != null) {
            this.passwordText.setText(passDef);
        }
    }

    /**
     * Effetto il controllo del form
     *
     * @return
     */
    private boolean isValidForm() {
        // Checks the fields in order and reports only the first problem: with an empty username,
        // its dialog is shown and the password is not checked. Text made only of spaces has a
        // length above zero and counts as filled.
        boolean valid = false;

        if (this.usernameText.getText().toString().length() <= 0) {
            MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error.usernameRequired"), 1);
            alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
            alert.show();
        } else if (this.passwordText.getText().toString().length() <= 0) {
            MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error.passwordRequired"), 1);
            alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
            alert.show();
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Eseguo il login al server
     */
    private void login() {
        if (this.isValidForm()) {
            // With an invalid form or no network, no request is built and the button is re-enabled
            // so the user can try again.
            if (this.checkNetwork()) {

                LSProperty prop = new LSProperty(this, "iBetterPrefs");
                // The username is saved before the server replies, so it is filled in next time
                // even if this login fails.
                prop.addProperty("username", this.usernameText.getText().toString());
                // Only the user name is kept: null removes a password that an earlier login stored.
                prop.addProperty("password", null);

                this.showProgress(this);

                LoginRequest request = new LoginRequest();
                // The password is sent as the hash returned by getMd5, never as typed.
                request.setPassword(LSStringUtility.getMd5(this.passwordText.getText().toString()));
                request.setUsername(this.usernameText.getText().toString());

                LoginRequest[] params = {request};

                LoginTask task = new LoginTask(this);
                task.execute(params);
            } else {
                this.loginButton.setEnabled(true);
            }
        } else {
            this.loginButton.setEnabled(true);
        }
    }

    @Override
    public void onTaskCompleted(Object response) throws RuntimeException {
        if (response instanceof LoginResponse) {
            this.loginCompleted((LoginResponse) response);
        }
    }

    /**
     * Gestisco la response del login
     *
     * @param response
     */
    private void loginCompleted(LoginResponse response) {
        // The progress indicator is hidden first, so it goes away whatever the outcome.
        this.hideProgress();
        try {
            // Any exception while reading the response shows the generic error dialog instead of a
            // server-specific message.
            if (response.getStatus() == StatusCode.OK) {
                // De-registro e registro il dispositivo



                UserSession.getInstance().deregisterToPushService(this);
                UserSession.getInstance().registerToPushService(this);

                NavigationUtility.toUserHome(this);

                // Token, user id, nickname and stats go under the same keys the Facebook login on
                // the home screen uses.
                this.prop.addProperty("token", response.getData().getToken());
                this.prop.addProperty("userId", response.getData().getUserId());
                this.prop.addProperty("nickname", response.getData().getNickname());

                this.prop.addProperty("pointsN", response.getData().getPoints());
                this.prop.addProperty("matchesN", response.getData().getNumMatches());
                this.prop.addProperty("statsN", response.getData().getPerc());
                this.prop.addProperty("winN", response.getData().getNumWin());
                this.prop.addProperty("drawN", response.getData().getNumNull());
                this.prop.addProperty("loseN", response.getData().getNumLose());
                this.prop.addProperty("rankingN", response.getData().getRanking());

            } else {
                // The response's error code picks the message through MessageUtility, so different
                // server errors show different text.
                String message = MessageUtility.getErrorMessage(this, response.getErrorCode());
                MessageDialog alert = new MessageDialog(this, message, 1);
                alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
                alert.show();
            }

        } catch (Exception e) {
            MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error"), 1);
            alert.show();
        } finally {
            // Runs after success as well as failure, so the button is usable whenever this screen
            // is seen again.
            this.loginButton.setEnabled(true);
        }
    }

    /**
     * Back leads to the home screen instead of popping the activity stack.
     */
    @Override
    public void onBackPressed() {
        NavigationUtility.toHome(this);
    }
}
