/*
 * Performs the Facebook login by calling BetterUtility.fbLogin on a background thread and hands
 * the LoginResponse, whose data holds the LoginDataResponse, to the listener on the UI thread. On
 * ConnectException the listener instead gets a LoginResponse with KO, CONNECTION_ERROR and data
 * left null.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.FbLoginRequest;
import com.evnezo.domain.response.login.LoginResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Logs in with Facebook on a background thread and passes the LoginResponse to the listener on the UI thread.
 */
public class FbLoginTask extends AsyncTask<FbLoginRequest, Void, LoginResponse> {

    private OnTaskCompleted listener;

    public FbLoginTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected LoginResponse doInBackground(FbLoginRequest... params) {

        BetterUtility bu = new BetterUtility();
        LoginResponse response;
        try {
            // Only params[0] is read; extra requests are ignored.
            response = bu.fbLogin(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new LoginResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(LoginResponse response) {

        // Listener code has to check the status before reading getData, which is null on the
        // connection-failure path.
        listener.onTaskCompleted(response);
    }
}
