/*
 * Rejects a request via BetterUtility.rejectRequest in the background and reports the
 * GenericResponse to the listener. Only a ConnectException is turned into a KO response with
 * CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.RejectRequestRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class RejectRequestTask extends AsyncTask<RejectRequestRequest, Void, GenericResponse> {

    private OnTaskCompleted listener;

    public RejectRequestTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GenericResponse doInBackground(RejectRequestRequest... params) {

        BetterUtility bu = new BetterUtility();
        GenericResponse response;
        try {
            // Only the first argument is used.
            response = bu.rejectRequest(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            response = new GenericResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GenericResponse response) {

        // Called on the main thread by AsyncTask after doInBackground returns; a null listener
        // would fail here.
        listener.onTaskCompleted(response);
    }
}
