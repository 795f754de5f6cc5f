/*
 * Start screen offering Facebook sign-in, plain login and registration. A Facebook tap opens a
 * session whose status callback, fed by onActivityResult, reaches handleSession once the session
 * is opened. handleSession fetches the user's profile and stores it in UserSession; when an email
 * is present, login() sends it to the server through FbLoginTask. The task reports back through
 * onTaskCompleted, and loginCompleted either saves the returned token and stats to prop and moves
 * to the user home, or shows an error and re-enables the buttons. The other two buttons only
 * navigate.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.evnezo.R;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.request.FbLoginRequest;
import com.evnezo.domain.response.login.LoginResponse;
import com.evnezo.session.UserSession;
import com.evnezo.task.FbLoginTask;
import com.evnezo.utility.NavigationUtility;

import java.util.Arrays;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSLayoutUtility;
import org.fensatia.lslibrary.LSStringUtility;

public class HomeActivity extends BetterActivity implements OnTaskCompleted {

    private Button facebookButton = null;
    private Button loginButton = null;
    private Button registerButton = null;
    /**
     * Shared by both ways of opening the session. Errors and OPENED_TOKEN_UPDATED are ignored, so
     * a token refresh does not start a second profile fetch and login.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            if (exception == null && state != SessionState.OPENED_TOKEN_UPDATED) {
                handleSession(session);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_home);

        this.facebookButton = (Button) findViewById(R.id.facebookButton);
        this.loginButton = (Button) findViewById(R.id.loginButton);
        this.registerButton = (Button) findViewById(R.id.registerButton);

        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens offline. A session that exists but is neither opened nor closed
                // is opened in place with the email permission, and the buttons are disabled until
                // the result. Any other case (no session, already open or closed) goes through
                // openActiveSession with the login UI allowed, which leaves the buttons enabled.
                if (checkNetwork()) {
                    Session session = Session.getActiveSession();
                    if (session != null && !session.isOpened() && !session.isClosed()) {
                        disableButton();
                        session.openForRead(new Session.OpenRequest(HomeActivity.this).setPermissions(Arrays.asList("email")).setCallback(callback));
                    } else {
                        Session.openActiveSession(HomeActivity.this, true, callback);
                    }
                }
            }
        });

        // Captured so the anonymous listeners below can pass the activity to NavigationUtility.
        final Activity activity = this;

        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtility.toLogin(activity);
            }
        });

        this.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtility.toRegister(activity);
            }
        });
        // Each label is uppercased and given the bundled font: bold for the title and the buttons,
        // normal for the subtitle.
        LSLayoutUtility.setUpperText((TextView) findViewById(R.id.titleText));
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, (TextView) findViewById(R.id.titleText));
        LSLayoutUtility.setUpperText((TextView) findViewById(R.id.subtitleText));
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.NORMAL, (TextView) findViewById(R.id.subtitleText));
        LSLayoutUtility.setUpperText(this.facebookButton);
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, this.facebookButton);
        LSLayoutUtility.setUpperText(this.loginButton);
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, this.loginButton);
        LSLayoutUtility.setUpperText(this.registerButton);
        LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, this.registerButton);

        // Buttons start enabled. They are disabled only while an in-place Facebook open is
        // pending, and they are re-enabled by the failure paths of loginCompleted.
        this.enableButton();
    }

    /**
     * Disabilita i pulsanti funzione
     */
    private void disableButton() {
        this.facebookButton.setEnabled(false);
        this.loginButton.setEnabled(false);
        this.registerButton.setEnabled(false);
    }

    /**
     * Abilita i pulsanti funzione
     */
    private void enableButton() {
        this.facebookButton.setEnabled(true);
        this.loginButton.setEnabled(true);
        this.registerButton.setEnabled(true);
    }

    /**
     * Gestisce la sessione su Facebook con gli opportuni eccezioni
     *
     * @param session
     */
    private void handleSession(Session session) {

        // Only an opened session proceeds; the callback also fires for other states, which are
        // ignored here.
        if (session.isOpened()) {
            Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, Arrays.asList("email"));
            session.requestNewPublishPermissions(newPermissionsRequest);

            // Runs asynchronously. The callback keeps the Facebook user in UserSession even when
            // no email came back, but only a user with an email goes on to the server login. A
            // null user shows a message and closes this screen.
            Request.newMeRequest(session, new Request.GraphUserCallback() {
                @Override
                public void onCompleted(GraphUser user, Response response) {

                    if (user != null) {
                        UserSession.getInstance().setFacebookUser(user);

                        if (user.getProperty("email") != null) {
                            login(user);
                        } else {
                            Toast.makeText(HomeActivity.this, "Impossibile effettuare il login (email non disponibile)", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "Impossibile effettuare il login", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }).executeAsync();
        } else {
            System.out.print("");
        }
    }

    /**
     * Evento di ritorno Activity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the Facebook login screen's result back to the active session so it can finish
        // opening and then invoke callback.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Esegue il login
     *
     * @param user
     */
    private void login(GraphUser user) {

        // The progress indicator stays up until loginCompleted hides it on failure or the user
        // home is opened on success.
        this.showProgress(this);

        FbLoginRequest request = new FbLoginRequest();
        request.setEmail(user.getProperty("email").toString());
        request.setFacebookId(user.getId());
        request.setFirstname(user.getFirstName());
        request.setSurname(user.getLastName());
        request.setUsername(user.getUsername());

        // FbLoginTask takes its requests as an array; only one element is built here, and the task
        // reports to onTaskCompleted on this activity when done.
        FbLoginRequest[] params = {request};

        FbLoginTask task = new FbLoginTask(this);
        task.execute(params);
    }

    @Override
    public void onTaskCompleted(Object response) throws RuntimeException {
        // Only LoginResponse results are handled; anything else is dropped without changing the
        // screen.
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
        try {
            // Any exception while reading the response lands in the catch below and is handled
            // like a non-OK status.
            if (response.getStatus() == StatusCode.OK) {

                // De-registro e registro il dispositivo
                UserSession.getInstance().deregisterToPushService(this);
                UserSession.getInstance().registerToPushService(this);

                // Session token, identity and the stats counters (points, matches, percentage,
                // wins, draws, losses, ranking) are stored under these keys before leaving this
                // screen.
                this.prop.addProperty("token", response.getData().getToken());
                this.prop.addProperty("userId", response.getData().getUserId());
                this.prop.addProperty("username", response.getData().getUsername());
                this.prop.addProperty("nickname", response.getData().getNickname());

                this.prop.addProperty("pointsN", response.getData().getPoints());
                this.prop.addProperty("matchesN", response.getData().getNumMatches());
                this.prop.addProperty("statsN", response.getData().getPerc());
                this.prop.addProperty("winN", response.getData().getNumWin());
                this.prop.addProperty("drawN", response.getData().getNumNull());
                this.prop.addProperty("loseN", response.getData().getNumLose());
                this.prop.addProperty("rankingN", response.getData().getRanking());

                NavigationUtility.toUserHome(this);
            } else {
                // Failure keeps the user on this screen. The error dialog is not cancelable, so it
                // must be closed with its button, and all three buttons are enabled again.
                this.hideProgress();
                String message = LSStringUtility.getStringByKey(this, "message.error");
                MessageDialog alert = new MessageDialog(this, null, message, 1);
                alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
                alert.setCancelable(false);
                alert.show();

                this.enableButton();
            }
        } catch (Exception e) {
            this.hideProgress();
            String message = LSStringUtility.getStringByKey(this, "message.error");
            MessageDialog alert = new MessageDialog(this, null, message, 1);
            alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
            alert.setCancelable(false);
            alert.show();
            this.enableButton();
        } finally {
            // Runs on every path, including success, so the plain login button is never left
            // disabled.
            this.loginButton.setEnabled(true);
        }
    }
}
