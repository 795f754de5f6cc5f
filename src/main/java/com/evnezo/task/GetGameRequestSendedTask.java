/*
 * Runs BetterUtility.getGameRequestSended on AsyncTask's worker thread and hands the
 * GetGameRequestSendedResponse to the listener on the UI thread. Since the catch takes every
 * Exception, any failure in the call, runtime ones included, reaches the listener as KO with
 * CONNECTION_ERROR instead of ending the task.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetGameRequestSendedRequest;
import com.evnezo.domain.response.getgamerequestsended.GetGameRequestSendedResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.listener.OnTaskCompleted;

/**
 * Fetches the sent game requests in the background; the listener gets the result on the UI thread.
 */
public class GetGameRequestSendedTask extends AsyncTask<GetGameRequestSendedRequest, Void, GetGameRequestSendedResponse> {

    private OnTaskCompleted listener;

    public GetGameRequestSendedTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetGameRequestSendedResponse doInBackground(GetGameRequestSendedRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetGameRequestSendedResponse response;
        try {
            // Only the first request is sent; with none, params[0] throws
            // ArrayIndexOutOfBoundsException, which is also caught below.
            response = bu.getGameRequestSended(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception reaches the listener as KO with CONNECTION_ERROR.
            response = new GetGameRequestSendedResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetGameRequestSendedResponse response) {

        // Skipped when the task is cancelled; onCancelled runs instead.
        listener.onTaskCompleted(response);
    }
}
