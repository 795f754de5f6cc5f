/*
 * Cancels a game invite by running BetterUtility.cancelGameInvite on the worker thread and
 * forwarding the CancelGameInviteResponse to the listener on the UI thread. A ConnectException
 * yields a new response with KO and CONNECTION_ERROR; any other exception leaves onPostExecute
 * unrun, so the listener hears nothing.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.CancelGameInviteRequest;
import com.evnezo.domain.response.CancelGameInviteResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Cancels a game invite off the UI thread and reports the response to the listener on the UI thread.
 */
public class CancelGameInviteTask extends AsyncTask<CancelGameInviteRequest, Void, CancelGameInviteResponse> {

    private OnTaskCompleted listener;

    public CancelGameInviteTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected CancelGameInviteResponse doInBackground(CancelGameInviteRequest... params) {

        BetterUtility bu = new BetterUtility();
        CancelGameInviteResponse response;
        try {
            // Only the first request is sent; any further params are ignored.
            response = bu.cancelGameInvite(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new CancelGameInviteResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(CancelGameInviteResponse response) {

        // The listener also receives null if cancelGameInvite returns null.
        listener.onTaskCompleted(response);
    }
}
