/*
 * Runs BetterUtility.getBetTournamentUser for the first request on a worker thread and forwards
 * the GetBetTournamentUserResponse to the listener via onPostExecute on the UI thread. A
 * ConnectException is replaced by a new response with KO and CONNECTION_ERROR, so each run that
 * ends normally calls the listener exactly once.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetBetTournamentUserRequest;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentUserResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Runs getBetTournamentUser on a background thread and passes the response to the listener on the UI thread.
 */
public class GetBetTournamentUserTask extends AsyncTask<GetBetTournamentUserRequest, Void, GetBetTournamentUserResponse> {

    private OnTaskCompleted listener;

    public GetBetTournamentUserTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetBetTournamentUserResponse doInBackground(GetBetTournamentUserRequest... params) {

        // Each run has its own BetterUtility and an AsyncTask runs only once, so reloading needs a
        // new GetBetTournamentUserTask.
        BetterUtility bu = new BetterUtility();
        GetBetTournamentUserResponse response;
        try {
            response = bu.getBetTournamentUser(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new GetBetTournamentUserResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetBetTournamentUserResponse response) {

        // A null listener throws NullPointerException here, on the UI thread.
        listener.onTaskCompleted(response);
    }
}
