/*
 * Sends a profile update via BetterUtility.updateProfile off the main thread and gives the
 * UpdateProfileResponse to the listener when the task ends. If a ConnectException occurs, a KO
 * response with CONNECTION_ERROR takes the place of the reply.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.UpdateProfileRequest;
import com.evnezo.domain.response.UpdateProfileResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class UpdateProfileTask extends AsyncTask<UpdateProfileRequest, Void, UpdateProfileResponse> {

    private OnTaskCompleted listener;

    public UpdateProfileTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected UpdateProfileResponse doInBackground(UpdateProfileRequest... params) {

        BetterUtility bu = new BetterUtility();
        UpdateProfileResponse response;
        try {
            response = bu.updateProfile(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            response = new UpdateProfileResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(UpdateProfileResponse response) {

        // AsyncTask calls this on the main thread with doInBackground's result; the listener given
        // to the constructor must not be null.
        listener.onTaskCompleted(response);
    }
}
