/*
 * Fetches the games list in the background via BetterUtility.getGames and hands the response to
 * the listener on completion. Failures become a KO response carrying CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetGamesRequest;
import com.evnezo.domain.response.getgames.GetGamesResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.listener.OnTaskCompleted;

public class GetGamesTask extends AsyncTask<GetGamesRequest, Void, GetGamesResponse> {

    private OnTaskCompleted listener;

    public GetGamesTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetGamesResponse doInBackground(GetGamesRequest... params) {

        BetterUtility bu = new BetterUtility();
        GetGamesResponse response;
        try {
            response = bu.getGames(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            response = new GetGamesResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetGamesResponse response) {

        listener.onTaskCompleted(response);
    }
}
