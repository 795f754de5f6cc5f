/*
 * Runs one game lookup off the main thread through BetterUtility.getGame and passes the result to
 * the listener given at construction. A connection failure is turned into a KO response with
 * CONNECTION_ERROR, so the listener gets a response object instead of an exception.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetGameRequest;
import com.evnezo.domain.response.getgame.GetGameResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class GetGameTask extends AsyncTask<GetGameRequest, Void, GetGameResponse> {

    private OnTaskCompleted listener;

    public GetGameTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetGameResponse doInBackground(GetGameRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetGameResponse response;
        try {
            // Only the first request is used; calling execute with no arguments throws here, since
            // just ConnectException is caught.
            response = bu.getGame(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            response = new GetGameResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetGameResponse response) {

        listener.onTaskCompleted(response);
    }
}
