/*
 * Creates a game by calling BetterUtility.createGameBySetting on AsyncTask's worker thread and
 * passing the CreateGameBySettingResponse to the listener on the UI thread. Because every
 * Exception is caught, an exception in the call never keeps the listener from being called.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.CreateGameBySettingRequest;
import com.evnezo.domain.response.CreateGameBySettingResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.listener.OnTaskCompleted;

/**
 * Creates a game from the chosen setting on a background thread; the listener is called on the UI thread.
 */
public class CreateGameBySettingTask extends AsyncTask<CreateGameBySettingRequest, Void, CreateGameBySettingResponse> {

    private OnTaskCompleted listener;

    public CreateGameBySettingTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected CreateGameBySettingResponse doInBackground(CreateGameBySettingRequest... params) {

        BetterUtility bu = new BetterUtility();
        CreateGameBySettingResponse response;
        try {
            // With no params, params[0] throws ArrayIndexOutOfBoundsException, which the catch
            // also turns into KO with CONNECTION_ERROR, so a missing request looks like a network
            // failure.
            response = bu.createGameBySetting(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception reaches the listener as KO with CONNECTION_ERROR.
            response = new CreateGameBySettingResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(CreateGameBySettingResponse response) {

        // Not reached if the task is cancelled; onCancelled runs instead.
        listener.onTaskCompleted(response);
    }
}
