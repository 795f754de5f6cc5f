/*
 * Sends an AddFriendRequest through BetterUtility.addFriend on AsyncTask's worker thread, then
 * onPostExecute passes the AddFriendResponse to the listener on the UI thread. A ConnectException
 * still produces a response, marked KO with CONNECTION_ERROR, so the caller sees a failure instead
 * of nothing.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.AddFriendRequest;
import com.evnezo.domain.response.AddFriendResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

/**
 * Adds a friend off the UI thread and reports the response to the listener on the UI thread.
 */
public class AddFriendTask extends AsyncTask<AddFriendRequest, Void, AddFriendResponse> {

    private OnTaskCompleted listener;

    public AddFriendTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected AddFriendResponse doInBackground(AddFriendRequest... params) {

        BetterUtility bu = new BetterUtility();
        AddFriendResponse response;
        try {
            // Only params[0] is read; execute() with no request throws
            // ArrayIndexOutOfBoundsException, which this catch does not handle.
            response = bu.addFriend(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only ConnectException becomes KO with CONNECTION_ERROR; other exceptions propagate.
            response = new AddFriendResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(AddFriendResponse response) {

        // A null listener fails here with NullPointerException.
        listener.onTaskCompleted(response);
    }
}
