/*
 * Retrieves a profile asynchronously: doInBackground calls BetterUtility.getProfile with the first
 * request, and onPostExecute, on the main thread, forwards the result to the listener. A
 * ConnectException becomes a KO response with CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetProfileRequest;
import com.evnezo.domain.response.GetProfileResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class GetProfileTask extends AsyncTask<GetProfileRequest, Void, GetProfileResponse> {

    private OnTaskCompleted listener;

    public GetProfileTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetProfileResponse doInBackground(GetProfileRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetProfileResponse response;
        try {
            response = bu.getProfile(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only status and error code are set on this fallback; its other fields keep what the
            // no-argument constructor gives them.
            response = new GetProfileResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetProfileResponse response) {

        listener.onTaskCompleted(response);
    }
}
