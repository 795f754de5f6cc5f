/*
 * Requests match statistics through BetterUtility.getMatchStats on a background thread, then
 * delivers the response to the listener from onPostExecute, which AsyncTask runs on the main
 * thread. Any exception is mapped to a KO response with CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetMatchStatsRequest;
import com.evnezo.domain.response.getmatchstats.GetMatchStatsResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.listener.OnTaskCompleted;

public class GetMatchStatsTask extends AsyncTask<GetMatchStatsRequest, Void, GetMatchStatsResponse> {

    private OnTaskCompleted listener;

    public GetMatchStatsTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetMatchStatsResponse doInBackground(GetMatchStatsRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetMatchStatsResponse response;
        try {
            response = bu.getMatchStats(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            response = new GetMatchStatsResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetMatchStatsResponse response) {

        listener.onTaskCompleted(response);
    }
}
