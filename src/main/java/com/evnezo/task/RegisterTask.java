/*
 * Submits a registration through BetterUtility.register on a background thread and passes the
 * RegisterResponse to the listener when done. Both ConnectException and any RuntimeException are
 * converted into the same KO response with CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.RegisterRequest;
import com.evnezo.domain.response.RegisterResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class RegisterTask extends AsyncTask<RegisterRequest, Void, RegisterResponse> {

    private OnTaskCompleted listener;

    public RegisterTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected RegisterResponse doInBackground(RegisterRequest... params) {

        BetterUtility bu = new BetterUtility();
        RegisterResponse response;
        try {
            response = bu.register(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            response = new RegisterResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = new RegisterResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(RegisterResponse response) {

        listener.onTaskCompleted(response);
    }
}
