/*
 * Loads the user's friends from the network and lists them; tapping a friend opens that friend's
 * bet screen by user id. getFriends starts a GetFriendsTask with this activity as its listener.
 * onTaskCompleted hands the GetFriendsResponse to getFriendsCompleted, which adds a titled header
 * and sets the adapter, or shows an error alert. Back always leads to the user home screen.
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
import com.evnezo.adapter.StandardFriendsAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetFriendsRequest;
import com.evnezo.domain.response.getfriends.GetFriendsDataResponse;
import com.evnezo.domain.response.getfriends.GetFriendsResponse;
import com.evnezo.task.GetFriendsTask;
import com.evnezo.utility.NavigationUtility;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public class MyFriendsActivity extends BetterActivity implements
		OnTaskCompleted {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_standardfriends);
		getSupportActionBar().setHomeButtonEnabled(true);

		startAds();

		listView = (ListView) findViewById(R.id.listView);

		final MyFriendsActivity activity = this;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				// getItemAtPosition counts the header row, so the tapped position maps to the
				// right friend. The header was added as not selectable, so tapping it does not
				// reach this cast.
				GetFriendsDataResponse friend = (GetFriendsDataResponse) listView
						.getItemAtPosition(position);

				NavigationUtility.toBetUser(activity, friend.getUserId());
			}

		});

		getFriends();

	}

	private void getFriends() {
		// Without a network connection no request is made and no progress indicator is shown.
		boolean networkAvailable = checkNetwork();
		if (networkAvailable) {
			showProgress(this);

			GetFriendsRequest request = new GetFriendsRequest();
			GetFriendsRequest[] params = { request };
			GetFriendsTask task = new GetFriendsTask(this);
			task.execute(params);
		}
	}

	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		// Other response types are ignored.
		if (response instanceof GetFriendsResponse) {
			getFriendsCompleted((GetFriendsResponse) response);
		}
	}

	private void getFriendsCompleted(GetFriendsResponse response) {
		hideProgress();
		if (response.getStatus() == StatusCode.OK) {
			Log.d(LoggerCode.TAG, "OK");

			LayoutInflater inflater = getLayoutInflater();

			ViewGroup header = (ViewGroup) inflater.inflate(
					R.layout.cell_header_layout, listView, false);
			TextView title = (TextView) header.findViewById(R.id.titleText);
			title.setText(LSStringUtility.getStringByKey(this,
					"standardfriends.selectFriend"));
			// Added before setAdapter so the list wraps the adapter with this header row.
			listView.addHeaderView(header, null, false);

			StandardFriendsAdapter adapter = new StandardFriendsAdapter(
					this.getBaseContext(), R.layout.cell_standardfriends_layout,
					response.getData());

			listView.setAdapter(adapter);

			hideProgress();
		} else {
			hideProgress();
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore",
					"Errore");
			alert.show();
		}
	}

	/**
	 * Replaces the default back behaviour with navigation to the user home screen.
	 */
	@Override
	public void onBackPressed() {
		NavigationUtility.toUserHome(this);
	}

}
