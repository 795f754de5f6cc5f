/*
 * Fetches the next pending request via BetterUtility.getNextRequest in the background and reports
 * the response to the listener. Only ConnectException is converted, into a KO response with
 * CONNECTION_ERROR; other exceptions are not caught in this task.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetNextRequestRequest;
import com.evnezo.domain.response.getnextrequest.GetNextRequestResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class GetNextRequestTask extends AsyncTask<GetNextRequestRequest, Void, GetNextRequestResponse> {

    private OnTaskCompleted listener;

    public GetNextRequestTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetNextRequestResponse doInBackground(GetNextRequestRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetNextRequestResponse response;
        try {
            response = bu.getNextRequest(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            response = new GetNextRequestResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetNextRequestResponse response) {

        listener.onTaskCompleted(response);
    }
}
