/*
 * Shows one tab's list of tournaments fetched from the server, filtered by the "completed" string
 * the fragment is created with. onCreateView reads that argument, wires row clicks to tournament
 * navigation and starts the fetch. getTournaments checks connectivity, shows a progress dialog and
 * runs GetTournamentsTask with this fragment as its listener. The response comes back through
 * onTaskCompleted, which closes the dialog and then hides the list, fills it behind a header row,
 * or shows an error alert. The progress field is shared state: hideProgress dismisses whatever
 * dialog the last showProgress stored there.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.TournamentsAdapter;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.request.GetTournamentsRequest;
import com.evnezo.domain.response.gettournaments.GetTournamentsDataResponse;
import com.evnezo.domain.response.gettournaments.GetTournamentsResponse;
import com.evnezo.task.GetTournamentsTask;
import com.evnezo.utility.NavigationUtility;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSNetworkUtility;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public	class	TournamentsTabFragment		extends Fragment implements OnTaskCompleted {

    private	ListView						listView;
    private	Dialog							progress;
    private	TournamentsAdapter				adapter;
    /**
     * Value of the "completed" argument, copied unchanged into each GetTournamentsRequest; the
     * pager adapter passes "0" for the first tab and "1" for the second.
     */
    private String							completed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.layout_listview, container, false);
        // Arguments must be set before the view is created, as TournamentsTabViewPagerAdapter
        // does; the fetch started below reads this value.
        this.completed = getArguments().getString("completed");
        this.listView = (ListView) rootView.findViewById(R.id.listView);

        // Click
        this.listView.setOnItemClickListener(new	AdapterView.OnItemClickListener() {

            public	void	onItemClick(AdapterView<?> parent,View v, int position, long id) {
                // The position counts the header row added in getTournamentsCompleted, and asking
                // the ListView rather than the adapter maps the clicked row to its
                // GetTournamentsDataResponse.
                GetTournamentsDataResponse tournament = (GetTournamentsDataResponse) listView.getItemAtPosition(position);
                NavigationUtility.toTournament(getActivity(), tournament.getTournamentId());
            }
        });

        // Runs on every view creation, so each recreated view sends a fresh request.
        this.getTournaments();

        return rootView;
    }

    public	void	onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.setUserVisibleHint(true);
    }

    // Tournaments
    private	void	getTournaments() {
        if (this.checkNetwork()) {
            this.showProgress(getActivity());
            GetTournamentsRequest request = new GetTournamentsRequest();
            request.setCompleted(this.completed);
            GetTournamentsRequest[] params = {request};
            GetTournamentsTask task = new GetTournamentsTask(this);
            // Nothing is sent when checkNetwork returned false, and in that case no progress
            // dialog was opened either.
            task.execute(params);
        }
    }

    public	void	onTaskCompleted(final Object returnObject) throws RuntimeException {
        if (returnObject instanceof GetTournamentsResponse) {
            this.getTournamentsCompleted((GetTournamentsResponse) returnObject);
        }
    }

    /**
     * hideProgress runs first so the dialog opened in getTournaments is closed whatever the
     * status.
     */
    private	void	getTournamentsCompleted(final GetTournamentsResponse response) {
        this.hideProgress();
        if (response.getStatus() == StatusCode.OK) {
            if (response.getData().size() <= 0) {
                // An OK response with no tournaments hides the list; INVISIBLE keeps the list's
                // layout space.
                this.listView.setVisibility(View.INVISIBLE);
            } else {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                ViewGroup header = (ViewGroup)inflater.inflate(R.layout.cell_header_layout, listView, false);
                TextView title = (TextView) header.findViewById(R.id.titleText);
                title.setText(LSStringUtility.getStringByKey(getActivity(), "tournaments"));
                // The header carries null data and is not selectable, so taps on it never reach
                // the item click listener.
                this.listView.addHeaderView(header, null, false);
                this.adapter = new TournamentsAdapter(this.getActivity(), R.layout.cell_img_tit_sub_det_ico_layout, response.getData());
                this.listView.setAdapter(this.adapter);
                this.listView.setVisibility(View.VISIBLE);
            }
        } else {
            AlertDialog alert = LSUtility.getAlertDialog(this.getActivity(),"Errore", "Errore");
            alert.show();
        }
    }

    /**
     * Returns true when online; when offline it shows a non-cancelable dialog with the network
     * error text and returns false, so the caller skips its request.
     */
    public boolean checkNetwork() {
        boolean result = true;
        if (!LSNetworkUtility.isOnline(this.getActivity())) {
            result = false;
            String message = LSStringUtility.getStringByKey(this.getActivity(), "message.error.network");
            MessageDialog alert = new MessageDialog(this.getActivity(), null, message, 1);
            alert.setButtonText(LSStringUtility.getStringByKey(this.getActivity(), "button.ok"));
            alert.setCancelable(false);
            alert.show();
        }
        return result;
    }

    public	void	showProgress(Activity activity) {
        String title = LSStringUtility.getStringByKey(activity, "message.loadingData");
        String message = LSStringUtility.getStringByKey(activity, "message.wait");
        this.progress = ProgressDialog.show(activity, title, message);
    }

    public	void	hideProgress() {
        this.progress.dismiss();
    }

}
