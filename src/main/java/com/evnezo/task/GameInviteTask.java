/*
 * Sends one game invite via BetterUtility.gameInvite on the worker thread and reports the
 * GameInviteResponse to the listener on the UI thread through onPostExecute. A ConnectException is
 * caught and replaced with a new GameInviteResponse carrying KO and CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GameInviteRequest;
import com.evnezo.domain.response.GameInviteResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Sends a game invite off the UI thread and reports the response to the listener on the UI thread.
 */
public class GameInviteTask extends AsyncTask<GameInviteRequest, Void, GameInviteResponse> {

    private OnTaskCompleted listener;

    public GameInviteTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GameInviteResponse doInBackground(GameInviteRequest... params) {

        // A fresh BetterUtility per run; the task itself can be executed only once, so resending
        // needs a new GameInviteTask.
        BetterUtility bu = new BetterUtility();
        GameInviteResponse response;
        try {
            response = bu.gameInvite(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new GameInviteResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GameInviteResponse response) {

        // A null listener passed to the constructor fails here with NullPointerException, on the
        // UI thread.
        listener.onTaskCompleted(response);
    }
}
