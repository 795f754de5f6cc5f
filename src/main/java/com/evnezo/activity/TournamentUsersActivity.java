/*
 * Shows the ranking of a tournament's participants. The tournament id from the intent is sent to
 * GetBetTournamentUsersTask, and the returned users fill the list under a header. Tapping a row
 * opens that participant's bet screen with the tournament and user ids. Back and the action-bar
 * item both go to the tournament screen and finish this one.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.evnezo.R;
import com.evnezo.adapter.TournamentUsersAdapter;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetBetTournamentUsersRequest;
import com.evnezo.domain.response.getbettournamentusers.GetBetTournamentUsersDataResponse;
import com.evnezo.domain.response.getbettournamentusers.GetBetTournamentUsersResponse;
import com.evnezo.task.GetBetTournamentUsersTask;
import com.evnezo.utility.NavigationUtility;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSUtility;

public class TournamentUsersActivity extends BetterActivity implements OnTaskCompleted {
	
	private ListView listView;
	private String tournamentId;
	/**
	 * Holds the activity so the anonymous click listener can pass it to navigation.
	 */
	private Activity me;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);
		getSupportActionBar().setHomeButtonEnabled(true);
		tournamentId = (String) getIntent().getSerializableExtra("tournamentId");
		me = this;
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The header row is non-selectable, so it does not fire this listener. The
				// position is resolved through the header-wrapping adapter.
				GetBetTournamentUsersDataResponse item = (GetBetTournamentUsersDataResponse) listView.getItemAtPosition(position);
				NavigationUtility.toTournamentUser(me, tournamentId, item.getUserId());
			}
		});
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
		TextView title = (TextView) header.findViewById(R.id.titleText);
		title.setText(R.string.classification);
		listView.addHeaderView(header, null, false);
		// Stays hidden until a non-empty ranking arrives.
		listView.setVisibility(ListView.INVISIBLE);
		getTournamentUsers();
		startAds();
	}
	   
	/**
	 * Without network the method returns early, and the list stays hidden.
	 */
	private void getTournamentUsers() {
		if(!checkNetwork()) {
			return;
		}
		showProgress(this);
		GetBetTournamentUsersRequest request = new GetBetTournamentUsersRequest();
		request.setTournamentId(tournamentId);
		GetBetTournamentUsersRequest[] params = { request };
		GetBetTournamentUsersTask task = new GetBetTournamentUsersTask(this);
		task.execute(params);
	}
	
	public void onTaskCompleted(Object data) throws RuntimeException {
		if(data instanceof GetBetTournamentUsersResponse){
			getTournamentUsersCompleted((GetBetTournamentUsersResponse) data);			
		} 
	}
	
	private void getTournamentUsersCompleted(GetBetTournamentUsersResponse response) {
		hideProgress();
		if (response.getStatus()==StatusCode.OK) {
			// An empty ranking keeps the list invisible, but the adapter is still set.
			if(response.getData().size()<=0)
				listView.setVisibility(ListView.INVISIBLE);
			else
				listView.setVisibility(ListView.VISIBLE);
			TournamentUsersAdapter adapter = new TournamentUsersAdapter(getBaseContext(),R.layout.cell_ranking_layout, response.getData());
			listView.setAdapter(adapter);
			hideProgress();
		} else {
			hideProgress();
			// Any non-OK status shows the same fixed alert, and the list stays hidden.
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore", "Errore");
			alert.show();
		}		
	}

	/**
	 * Every menu item leads back to the tournament screen for this id.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NavigationUtility.toTournament(this, tournamentId);
		finish();
		return true;
	}

    @Override
    public void onBackPressed(){
    	NavigationUtility.toTournament(this, tournamentId);
		finish();
    }

}
