/*
 * Loads avatars with BetterUtility.getAvatars on a background thread and passes the
 * GetAvatarsResponse to the listener from onPostExecute on the UI thread. If the call throws
 * ConnectException, a new GetAvatarsResponse with KO and CONNECTION_ERROR is delivered in its
 * place, with no other fields set here.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetAvatarsRequest;
import com.evnezo.domain.response.getavatars.GetAvatarsResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Fetches avatars in the background; the listener receives the response on the UI thread.
 */
public class GetAvatarsTask extends AsyncTask<GetAvatarsRequest, Void, GetAvatarsResponse> {

    private OnTaskCompleted listener;

    public GetAvatarsTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetAvatarsResponse doInBackground(GetAvatarsRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetAvatarsResponse response;
        try {
            // execute() without a request makes params[0] throw ArrayIndexOutOfBoundsException,
            // which escapes this catch.
            response = bu.getAvatars(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new GetAvatarsResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetAvatarsResponse response) {

        // Not called when the task is cancelled; onCancelled runs instead.
        listener.onTaskCompleted(response);
    }
}
