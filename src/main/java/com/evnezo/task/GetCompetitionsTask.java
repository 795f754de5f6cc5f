/*
 * Loads competitions by calling BetterUtility.getCompetitions on a worker thread and delivering
 * the GetCompetitionsResponse to the listener on the UI thread. Every Exception, not only
 * connection failures, is caught and reported as KO with CONNECTION_ERROR, so the error code does
 * not tell which failure happened.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetCompetitionsRequest;
import com.evnezo.domain.response.getcompetitions.GetCompetitionsResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.listener.OnTaskCompleted;

/**
 * Loads competitions in the background and delivers the response to the listener on the UI thread.
 */
public class GetCompetitionsTask extends AsyncTask<GetCompetitionsRequest, Void, GetCompetitionsResponse> {

    private OnTaskCompleted listener;

    public GetCompetitionsTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetCompetitionsResponse doInBackground(GetCompetitionsRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetCompetitionsResponse response;
        try {
            // Even a missing request, where params[0] throws ArrayIndexOutOfBoundsException, ends
            // in the catch below and reaches the listener as CONNECTION_ERROR.
            response = bu.getCompetitions(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception reaches the listener as KO with CONNECTION_ERROR.
            response = new GetCompetitionsResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetCompetitionsResponse response) {

        // Not called if the task is cancelled.
        listener.onTaskCompleted(response);
    }
}
