/*
 * Calls BetterUtility.addRandomGame off the UI thread and delivers its GenericResponse to the
 * listener from onPostExecute, which AsyncTask runs on the UI thread. When the call throws
 * ConnectException, a fresh GenericResponse with status KO and CONNECTION_ERROR takes its place.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.AddRandomGameRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Joins the random game queue in the background; the listener gets a GenericResponse on the UI thread.
 */
public class AddRandomGameTask extends AsyncTask<AddRandomGameRequest, Void, GenericResponse> {

    private OnTaskCompleted listener;

    public AddRandomGameTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GenericResponse doInBackground(AddRandomGameRequest... params) {

        // Each run builds its own BetterUtility; an AsyncTask instance can be executed only once,
        // so a retry needs a new AddRandomGameTask.
        BetterUtility bu = new BetterUtility();
        GenericResponse response;
        try {
            response = bu.addRandomGame(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new GenericResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GenericResponse response) {

        // If the task is cancelled, onCancelled runs instead and the listener is never called.
        listener.onTaskCompleted(response);
    }
}
