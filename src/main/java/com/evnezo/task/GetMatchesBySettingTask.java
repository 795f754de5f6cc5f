/*
 * Loads matches for a setting: doInBackground calls BetterUtility.getMatchesBySetting with the
 * first request, and onPostExecute passes the response to the listener supplied to the
 * constructor. Exceptions of any type yield a KO response with CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetMatchesBySettingRequest;
import com.evnezo.domain.response.getmatchesbysetting.GetMatchesBySettingResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.listener.OnTaskCompleted;

public class GetMatchesBySettingTask extends AsyncTask<GetMatchesBySettingRequest, Void, GetMatchesBySettingResponse> {

    private OnTaskCompleted listener;

    public GetMatchesBySettingTask(OnTaskCompleted listener) {
        super();
        // The listener must be non-null, because onPostExecute calls it without a check.
        this.listener = listener;
    }

    @Override
    protected GetMatchesBySettingResponse doInBackground(GetMatchesBySettingRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetMatchesBySettingResponse response;
        try {
            response = bu.getMatchesBySetting(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            response = new GetMatchesBySettingResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetMatchesBySettingResponse response) {

        listener.onTaskCompleted(response);
    }
}
