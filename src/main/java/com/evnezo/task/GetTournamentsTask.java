/*
 * Loads tournaments off the main thread with BetterUtility.getTournaments and delivers the
 * response to the listener when the task finishes. A ConnectException is caught and replaced by a
 * KO response tagged CONNECTION_ERROR, so the listener sees that failure as ordinary data.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetTournamentsRequest;
import com.evnezo.domain.response.gettournaments.GetTournamentsResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class GetTournamentsTask extends AsyncTask<GetTournamentsRequest, Void, GetTournamentsResponse> {

    private OnTaskCompleted listener;

    public GetTournamentsTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetTournamentsResponse doInBackground(GetTournamentsRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetTournamentsResponse response;
        try {
            // Extra requests passed to execute are ignored; only params[0] is sent, and passing
            // none throws because that case is not caught here.
            response = bu.getTournaments(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            response = new GetTournamentsResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetTournamentsResponse response) {

        listener.onTaskCompleted(response);
    }
}
