/*
 * Fetches friends with BetterUtility.getFriends in doInBackground and passes the
 * GetFriendsResponse to the listener from onPostExecute on the UI thread. A ConnectException is
 * caught and replaced with a new GetFriendsResponse holding KO and CONNECTION_ERROR; other
 * exceptions end the task without calling the listener.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetFriendsRequest;
import com.evnezo.domain.response.getfriends.GetFriendsResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Fetches friends in the background and delivers the result to the listener on the UI thread.
 */
public class GetFriendsTask extends AsyncTask<GetFriendsRequest, Void, GetFriendsResponse> {

    private OnTaskCompleted listener;

    public GetFriendsTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GetFriendsResponse doInBackground(GetFriendsRequest... params) {

        // Each run builds its own BetterUtility; an AsyncTask executes only once, so refreshing
        // needs a new GetFriendsTask.
        BetterUtility bu = new BetterUtility();
        GetFriendsResponse response;
        try {
            response = bu.getFriends(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new GetFriendsResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(GetFriendsResponse response) {

        // The listener receives null as it is if getFriends returns null.
        listener.onTaskCompleted(response);
    }
}
