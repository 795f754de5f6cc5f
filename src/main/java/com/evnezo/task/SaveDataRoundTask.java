/*
 * Sends round data through BetterUtility.saveDataRound on a background thread and passes the
 * resulting GenericResponse to the listener once done. Connection failures come back as a KO
 * response with CONNECTION_ERROR.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.constants.ErrorCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.SaveDataRoundRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.utility.BetterUtility;

import org.fensatia.exceptions.ConnectException;
import org.fensatia.listener.OnTaskCompleted;

public class SaveDataRoundTask extends AsyncTask<SaveDataRoundRequest, Void, GenericResponse> {

    private OnTaskCompleted listener;

    public SaveDataRoundTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GenericResponse doInBackground(SaveDataRoundRequest... params) {

        BetterUtility bu = new BetterUtility();
        GenericResponse response;
        try {
            response = bu.saveDataRound(params[0]);
        } catch (ConnectException e) {
            // The exception itself is only printed; from here on the failure is known solely by
            // the status and error code set next.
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
