/*
 * Updates the bet profile through BetterUtility.updateBetProfile in the background and hands the
 * UpdateBetProfileResponse to the listener on the main thread. A ConnectException is turned into a
 * KO response with CONNECTION_ERROR; other exceptions are not caught here.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.UpdateBetProfileRequest;
import com.evnezo.domain.response.UpdateBetProfileResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class UpdateBetProfileTask extends AsyncTask<UpdateBetProfileRequest, Void, UpdateBetProfileResponse> {

    private OnTaskCompleted listener;

    public UpdateBetProfileTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected UpdateBetProfileResponse doInBackground(UpdateBetProfileRequest... params) {

        BetterUtility bu = new BetterUtility();
        UpdateBetProfileResponse response;
        try {
            // Only the first request is sent, so it must be present; an empty argument list throws
            // past this catch.
            response = bu.updateBetProfile(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            response = new UpdateBetProfileResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(UpdateBetProfileResponse response) {

        listener.onTaskCompleted(response);
    }
}
