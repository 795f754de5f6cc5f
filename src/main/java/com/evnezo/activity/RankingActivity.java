/*
 * Loads the bet ranking once when the activity is created and shows it as a list under a localized
 * header. The request goes through checkNetwork and showProgress to an async task, and the result
 * returns through onTaskCompleted. Tapping a row opens that user's bet page by user id.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.GetBetRankingAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetBetRankingRequest;
import com.evnezo.domain.response.getbetranking.GetBetRankingDataResponse;
import com.evnezo.domain.response.getbetranking.GetBetRankingResponse;
import com.evnezo.task.GetBetRankingTask;
import com.evnezo.utility.NavigationUtility;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public class RankingActivity extends BetterActivity implements OnTaskCompleted {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_standardfriends);

		getSupportActionBar().setHomeButtonEnabled(true);

		listView = (ListView) findViewById(R.id.listView);

		// Captured so the anonymous click listener can hand the activity to the navigation call.
		final RankingActivity activity = this;

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions count the header as 0, so the item is read through the list view,
				// which offsets for the header. The header was added as not selectable, so only
				// data rows reach here.
				GetBetRankingDataResponse user = (GetBetRankingDataResponse) listView.getItemAtPosition(position);

				NavigationUtility.toBetUser(activity, user.getUserId());

			}
		});

		getBetRanking();
	}

	private void getBetRanking() {

		if (checkNetwork()) {
			showProgress(this);

			// No fields are set, so no page or type is sent.
			GetBetRankingRequest request = new GetBetRankingRequest();

			GetBetRankingRequest[] params = { request };
			GetBetRankingTask task = new GetBetRankingTask(this);
			task.execute(params);
		}
	}

	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof GetBetRankingResponse) {
			getBetRankingCompleted((GetBetRankingResponse) response);
		}

	}

	private void getBetRankingCompleted(GetBetRankingResponse response) {

		hideProgress();

		if (response.getStatus() == StatusCode.OK) {

			Log.d(LoggerCode.TAG, "OK");

			LayoutInflater inflater = getLayoutInflater();
			ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
			TextView title = (TextView) header.findViewById(R.id.titleText);
			title.setText(LSStringUtility.getStringByKey(this, "ranking.title"));
			// Added before setAdapter so the header shows on older Android versions too.
			listView.addHeaderView(header, null, false);

			GetBetRankingAdapter adapter = new GetBetRankingAdapter(getBaseContext(), R.layout.cell_ranking_layout, response.getData());
			listView.setAdapter(adapter);

			hideProgress();

		} else {

			hideProgress();

			// Fixed text, because this screen does not map server error codes to messages.
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore", "Errore");
			alert.show();

		}

	}

}
