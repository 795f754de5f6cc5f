/*
 * Calls BetterUtility.getBetUser off the UI thread and passes the GetBetUserResponse to the
 * listener in onPostExecute. When the call throws ConnectException, a new GetBetUserResponse with
 * KO and CONNECTION_ERROR is delivered instead, so the listener reads the status and error code
 * before using the rest.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetBetUserRequest;
import com.evnezo.domain.response.getbetuser.GetBetUserResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Loads a user's bet profile off the UI thread; onPostExecute hands the response to the listener.
 */
public class GetBetUserTask extends AsyncTask<GetBetUserRequest, Void, GetBetUserResponse> {

    private OnTaskCompleted listener;

    public GetBetUserTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetBetUserResponse doInBackground(GetBetUserRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetBetUserResponse response;
        try {
            // Only params[0] is read; with no params the lookup throws
            // ArrayIndexOutOfBoundsException, which is not caught.
            response = bu.getBetUser(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new GetBetUserResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetBetUserResponse response) {

        // A null listener throws NullPointerException here.
        listener.onTaskCompleted(response);
    }
}
