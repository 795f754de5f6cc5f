/*
 * Searches users via BetterUtility.searchUsers off the main thread and delivers the
 * SearchUsersResponse to the listener from onPostExecute. A ConnectException is replaced with a KO
 * response carrying CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.SearchUsersRequest;
import com.evnezo.domain.response.searchusers.SearchUsersResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class SearchUsersTask extends AsyncTask<SearchUsersRequest, Void, SearchUsersResponse> {

    private OnTaskCompleted listener;

    public SearchUsersTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected SearchUsersResponse doInBackground(SearchUsersRequest... params) {

        BetterUtility bu = new BetterUtility();
        SearchUsersResponse response;
        try {
            // Only params[0] is searched.
            response = bu.searchUsers(params[0]);
        } catch (ConnectException e) {
            e.printStackTrace();
            // Only status and error code are set on this fallback; its other fields keep what the
            // no-argument constructor gives them.
            response = new SearchUsersResponse();
            response.setStatus(StatusCode.KO);
            response.setErrorCode(ErrorCode.CONNECTION_ERROR);
        }
        return response;
    }

    @Override
    protected void onPostExecute(SearchUsersResponse response) {

        listener.onTaskCompleted(response);
    }
}
