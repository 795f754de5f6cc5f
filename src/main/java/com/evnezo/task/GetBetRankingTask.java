/*
 * Requests the ranking through BetterUtility.getBetRanking on AsyncTask's worker thread;
 * onPostExecute then gives the GetBetRankingResponse to the listener on the UI thread. A
 * ConnectException is swapped for a fresh response marked KO with CONNECTION_ERROR, while any
 * other exception stops the task before the listener is reached.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetBetRankingRequest;
import com.evnezo.domain.response.getbetranking.GetBetRankingResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Fetches the ranking in the background; the listener receives the response on the UI thread.
 */
public class GetBetRankingTask extends AsyncTask<GetBetRankingRequest, Void, GetBetRankingResponse> {

    private OnTaskCompleted listener;

    public GetBetRankingTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetBetRankingResponse doInBackground(GetBetRankingRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetBetRankingResponse response;
        try {
            // Only the first request is used; extras are ignored.
            response = bu.getBetRanking(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new GetBetRankingResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetBetRankingResponse response) {

        // The listener receives whatever getBetRanking returned, null included.
        listener.onTaskCompleted(response);
    }
}
