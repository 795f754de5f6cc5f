/*
 * Performs login in the background through BetterUtility.login and gives the LoginResponse to the
 * listener from onPostExecute on the main thread. When a ConnectException occurs, the listener
 * gets a KO response with CONNECTION_ERROR instead.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.LoginRequest;
import com.evnezo.domain.response.login.LoginResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class LoginTask extends AsyncTask<LoginRequest, Void, LoginResponse> {

    private OnTaskCompleted listener;

    public LoginTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected LoginResponse doInBackground(LoginRequest... params) {

        BetterUtility bu = new BetterUtility();
        LoginResponse response;
        try {
            response = bu.login(params[0]);
        } catch (ConnectException e) {
            // The stack trace is only printed; the caller learns of the failure solely through the
            // status and error code set below.
            e.printStackTrace();
            response = new LoginResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(LoginResponse response) {

        listener.onTaskCompleted(response);
    }
}
