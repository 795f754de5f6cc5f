/*
 * Sends a tournament round data request via BetterUtility.saveBetTournamentDataRound in the
 * background and reports a GenericResponse to the listener. A ConnectException becomes a KO
 * response with CONNECTION_ERROR, so a connection failure still reaches the listener as a
 * response.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.SaveBetTournamentDataRoundRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class SaveBetTournamentDataRoundTask extends AsyncTask<SaveBetTournamentDataRoundRequest, Void, GenericResponse> {

    private OnTaskCompleted listener;

    public SaveBetTournamentDataRoundTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GenericResponse doInBackground(SaveBetTournamentDataRoundRequest... params) {

        BetterUtility bu = new BetterUtility();
        GenericResponse response;
        try {
            // Only the first request is sent; an empty argument list throws, as only
            // ConnectException is caught.
            response = bu.saveBetTournamentDataRound(params[0]);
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

        listener.onTaskCompleted(response);
    }
}
