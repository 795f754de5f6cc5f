/*
 * Wraps a GenericRequest in an AsyncTask whose onPostExecute, run on the main thread, passes the
 * GenericResponse from doInBackground to the listener given at construction.
 */
package com.evnezo.task;

import android.os.AsyncTask;

import com.evnezo.domain.request.GenericRequest;
import com.evnezo.domain.response.GenericResponse;

import org.fensatia.listener.OnTaskCompleted;

public class ServiceTask extends AsyncTask<GenericRequest, Void, GenericResponse> {

    private OnTaskCompleted listener;

    public ServiceTask(OnTaskCompleted listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected GenericResponse doInBackground(GenericRequest... params) {

        return null;
    }

    @Override
    protected void onPostExecute(GenericResponse response) {

        listener.onTaskCompleted(response);
    }
}
