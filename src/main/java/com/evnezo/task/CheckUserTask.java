/*
 * Runs BetterUtility.checkUser for one CheckUserRequest on a background thread and returns the
 * CheckUserResponse to the listener through onPostExecute on the UI thread. A ConnectException
 * becomes a response with KO and CONNECTION_ERROR, so the listener reads a network failure from
 * the error code.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.CheckUserRequest;
import com.evnezo.domain.response.CheckUserResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Checks whether a Facebook user is registered in the background and delivers the result to the listener on the UI thread.
 */
public class CheckUserTask extends AsyncTask<CheckUserRequest, Void, CheckUserResponse> {

    private OnTaskCompleted listener;

    public CheckUserTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected CheckUserResponse doInBackground(CheckUserRequest... params) {

        BetterUtility bu = new BetterUtility();
        CheckUserResponse response;
        try {
            // execute() with no arguments throws ArrayIndexOutOfBoundsException here, which is not
            // a ConnectException and so escapes.
            response = bu.checkUser(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new CheckUserResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(CheckUserResponse response) {

        // Called only after doInBackground returned, never after it threw or after the task was
        // cancelled.
        listener.onTaskCompleted(response);
    }
}
