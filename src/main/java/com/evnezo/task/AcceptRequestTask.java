/*
 * Runs BetterUtility.acceptRequest on AsyncTask's worker thread and hands the GenericResponse to
 * the listener from onPostExecute on the UI thread; a ConnectException is turned into a KO
 * response so the listener still gets an answer.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.AcceptRequestRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Accepts a request in the background; the listener gets a GenericResponse on the UI thread.
 */
public class AcceptRequestTask extends AsyncTask<AcceptRequestRequest, Void, GenericResponse> {

    private OnTaskCompleted listener;

    public AcceptRequestTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GenericResponse doInBackground(AcceptRequestRequest... params) {

        BetterUtility bu = new BetterUtility();
        GenericResponse response;
        try {
            // Only params[0] is sent; execute() with no request throws
            // ArrayIndexOutOfBoundsException, which is not a ConnectException and so escapes.
            response = bu.acceptRequest(params[0]);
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

        // Whatever doInBackground returned, null included, reaches the listener; a null listener
        // throws NullPointerException here.
        listener.onTaskCompleted(response);
    }
}
