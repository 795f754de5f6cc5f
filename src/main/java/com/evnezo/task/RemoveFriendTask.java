/*
 * Removes a friend through BetterUtility.removeFriend off the main thread and forwards the
 * RemoveFriendResponse to the listener. A ConnectException is mapped to a KO response with
 * CONNECTION_ERROR; other exceptions are left uncaught by doInBackground.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.RemoveFriendRequest;
import com.evnezo.domain.response.RemoveFriendResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class RemoveFriendTask extends AsyncTask<RemoveFriendRequest, Void, RemoveFriendResponse> {

    private OnTaskCompleted listener;

    public RemoveFriendTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected RemoveFriendResponse doInBackground(RemoveFriendRequest... params) {

        BetterUtility bu = new BetterUtility();
        RemoveFriendResponse response;
        try {
            // Sends params[0] alone; calling execute with several requests still processes only
            // one.
            response = bu.removeFriend(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            response = new RemoveFriendResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(RemoveFriendResponse response) {

        // AsyncTask invokes this on the main thread with the value doInBackground returned.
        listener.onTaskCompleted(response);
    }
}
