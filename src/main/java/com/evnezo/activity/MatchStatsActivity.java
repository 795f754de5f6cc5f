/*
 * Fetches match statistics from the network and shows them in a list under a titled header.
 * onCreate sets up the layout, ads and list, then getMatchStats starts a GetMatchStatsTask with
 * this activity as its listener. The task's result comes back through onTaskCompleted, which
 * forwards it to getMatchStatsCompleted to fill the list or show an error dialog.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.GetMatchStatsAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetMatchStatsRequest;
import com.evnezo.domain.response.getmatchstats.GetMatchStatsResponse;
import com.evnezo.task.GetMatchStatsTask;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public class MatchStatsActivity extends BetterActivity implements OnTaskCompleted {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_standardfriends);
		getSupportActionBar().setHomeButtonEnabled(true);

		startAds();

		listView = (ListView) findViewById(R.id.listView);

		getMatchStats();

	}

	/**
	 * Does nothing when checkNetwork reports no connection, so no progress indicator is shown and
	 * the list stays empty.
	 */
	private void getMatchStats() {
		boolean networkAvailable = checkNetwork();
		if (networkAvailable) {
			showProgress(this);

			GetMatchStatsRequest request = new GetMatchStatsRequest();
			request.setCompetitionId("");
			GetMatchStatsRequest[] params = {request};
			GetMatchStatsTask task = new GetMatchStatsTask(this);
			task.execute(params);
		}
	}


	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		// Results of any other type are ignored.
		if (response instanceof GetMatchStatsResponse) {
			getMatchStatsCompleted((GetMatchStatsResponse) response);
		}
	}

	private void getMatchStatsCompleted(GetMatchStatsResponse response) {
		hideProgress();
		if (response.getStatus() == StatusCode.OK) {
			Log.d(LoggerCode.TAG, "OK");

			LayoutInflater inflater = getLayoutInflater();

			ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
			TextView title = (TextView) header.findViewById(R.id.titleText);
			title.setText(LSStringUtility.getStringByKey(this, "matchstats.title"));
			// The header is added before setAdapter so the ListView wraps the adapter with this
			// header row; passing false keeps the header row from being selectable.
			listView.addHeaderView(header, null, false);



			GetMatchStatsAdapter adapter = new GetMatchStatsAdapter(this.getBaseContext(), R.layout.cell_match_stats, response.getData());

			listView.setAdapter(adapter);

			hideProgress();
		}
		else {
			hideProgress();
			// Any status other than OK ends with the same generic alert and no list content.
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore", "Errore");
			alert.show();
		}
	}

}
