/*
 * Fetches a tournament's users with BetterUtility.getBetTournamentUsers in doInBackground and
 * hands the GetBetTournamentUsersResponse to the listener from onPostExecute, which AsyncTask runs
 * on the UI thread. A ConnectException becomes a fresh response with KO and CONNECTION_ERROR; any
 * other exception skips onPostExecute and the listener is never called.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetBetTournamentUsersRequest;
import com.evnezo.domain.response.getbettournamentusers.GetBetTournamentUsersResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Fetches a tournament's users in the background; the listener receives the response on the UI thread.
 */
public class GetBetTournamentUsersTask extends AsyncTask<GetBetTournamentUsersRequest, Void, GetBetTournamentUsersResponse> {

    private OnTaskCompleted listener;

    public GetBetTournamentUsersTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetBetTournamentUsersResponse doInBackground(GetBetTournamentUsersRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetBetTournamentUsersResponse response;
        try {
            // execute() with no request throws ArrayIndexOutOfBoundsException at params[0]; extra
            // requests are ignored.
            response = bu.getBetTournamentUsers(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new GetBetTournamentUsersResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetBetTournamentUsersResponse response) {

        // Skipped if the task was cancelled; onCancelled runs instead.
        listener.onTaskCompleted(response);
    }
}
