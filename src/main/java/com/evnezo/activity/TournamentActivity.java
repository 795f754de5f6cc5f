/*
 * Shows one tournament's summary for the logged-in user and decides which of two buttons to offer.
 * The fields shown are the name, the match count, and the first and last match dates. The
 * tournament id comes from the intent, and the user id comes from prop. Both buttons and the list
 * stay hidden until getBetTournamentCompleted receives the response. That method also keeps the
 * response in a field, which toSendTournamentBet passes on. Back and the action-bar item both
 * return to the tournament list and finish this screen.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.evnezo.R;
import com.evnezo.adapter.TournamentAdapter;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetBetTournamentUserRequest;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentMatch;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentUserResponse;
import com.evnezo.task.GetBetTournamentUserTask;
import com.evnezo.utility.NavigationUtility;

import java.util.Date;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSDateUtility;
import org.fensatia.lslibrary.LSLayoutUtility;
import org.fensatia.lslibrary.LSUtility;

public class TournamentActivity extends BetterActivity implements OnTaskCompleted {

	private Button usersButton;
	private Button playButton;
	private ListView listView;
	private TextView name;
	private TextView matches;
	private TextView firstDate;
	private TextView lastDate;
	/**
	 * Set on every completed load, including failed ones. It stays null until the first response
	 * arrives.
	 */
	private GetBetTournamentUserResponse response;
	private String tournamentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tournament);
		// Read without a null check. It is passed unchanged to the request and to
		// toTournamentUsers.
		tournamentId = (String) getIntent().getSerializableExtra("tournamentId");
		getSupportActionBar().setHomeButtonEnabled(true);
		listView = (ListView) findViewById(R.id.listView);
		View result = findViewById(R.id.result);
		name = (TextView) result.findViewById(R.id.nameV);
		matches = (TextView) result.findViewById(R.id.matchesV);
		firstDate = (TextView) result.findViewById(R.id.firstDateV);
		lastDate = (TextView) result.findViewById(R.id.lastDateV);
		usersButton = (Button) findViewById(R.id.usersButton);
		playButton = (Button) findViewById(R.id.playButton);
		// Both buttons stay hidden until getBetTournamentCompleted picks which one to show.
		usersButton.setVisibility(Button.INVISIBLE);
		playButton.setVisibility(Button.INVISIBLE);
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
		TextView title = (TextView) header.findViewById(R.id.titleText);
		title.setText(R.string.gamesettings_matches);
		LSLayoutUtility.setUpperText(title);
		listView.addHeaderView(header, null, false);
		listView.setVisibility(ListView.INVISIBLE);
		LSLayoutUtility.setUpperText(usersButton);
		LSLayoutUtility.setUpperText(usersButton);
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, usersButton);
		LSLayoutUtility.setUpperText(playButton);
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, playButton);
		getBetTournament();
		startAds();
	}

	/**
	 * Without network the method returns early, and the buttons and list stay hidden.
	 */
	private void getBetTournament() {
		if(!checkNetwork())
			return;
		showProgress(this);
		GetBetTournamentUserRequest request = new GetBetTournamentUserRequest();
		request.setTournamentId(tournamentId);
		request.setUserId((String) prop.getProperty("userId"));
		GetBetTournamentUserRequest[] params = { request };
		GetBetTournamentUserTask task = new GetBetTournamentUserTask(this);
		task.execute(params);
	}


	public void onTaskCompleted(Object data) throws RuntimeException {
		if(data instanceof GetBetTournamentUserResponse){
			getBetTournamentCompleted((GetBetTournamentUserResponse) data);			
		}
	}

	private void getBetTournamentCompleted(GetBetTournamentUserResponse response) {
		hideProgress();
		this.response = response;
		if (response.getStatus()==StatusCode.OK) {
			// With no matches, only the tournament name is filled in. The count and dates keep
			// their layout text, and neither button is shown.
			if(response.getData().getMatches().size()<=0) {
				// No matches yet: only the name shows, with no dates and nothing to bet.
				listView.setVisibility(ListView.INVISIBLE);
				name.setText(response.getData().getTournament().getName());
				return;
			} else
				listView.setVisibility(ListView.VISIBLE);
			String userId = (String) prop.getProperty("userId");
			// First and last are taken by position in the returned list, not by comparing their
			// dates.
			GetBetTournamentMatch firstMatch = response.getData().getMatches().get(0);
			GetBetTournamentMatch lastMatch = response.getData().getMatches().get(response.getData().getMatches().size()-1);
			name.setText(response.getData().getTournament().getName());
			matches.setText(""+response.getData().getMatches().size());
			firstDate.setText(firstMatch.getDate());
			lastDate.setText(lastMatch.getDate());
			// When the sended flag equals "1" (ignoring case), only the users button is offered.
			if(response.getData().getSended().equalsIgnoreCase("1")){
				usersButton.setVisibility(Button.VISIBLE);
				playButton.setVisibility(Button.INVISIBLE);				
			} else {
				try {
					// The first match's date is parsed as "dd/MM/yyyy HH:mm". If it is still in
					// the future, play is offered. Once it is equal to or earlier than now, only
					// the users button is shown.
					Date firstMatchDate = LSDateUtility.getDate(firstMatch.getDate(), "dd/MM/yyyy HH:mm");
					Date now = new Date();
					if(firstMatchDate.compareTo(now)>0){
						usersButton.setVisibility(Button.INVISIBLE);
						playButton.setVisibility(Button.VISIBLE);
					} else { 
						usersButton.setVisibility(Button.VISIBLE);
						playButton.setVisibility(Button.INVISIBLE);
					}
				} catch (Exception e) {
					usersButton.setVisibility(Button.INVISIBLE);
					playButton.setVisibility(Button.VISIBLE);
				}
			}
			TournamentAdapter adapter = new TournamentAdapter(getBaseContext(), R.layout.cell_gamematch_layout2, response.getData().getMatches(),userId);
			listView.setAdapter(adapter);			
		} else {
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore", "Errore");
			alert.show();
		}
	}

	/**
	 * Takes a View so it can serve as a layout onClick handler.
	 */
	public void toTournamentUsers(View view){
		NavigationUtility.toTournamentUsers(this, tournamentId);
	}

	/**
	 * Passes the response stored by the last completed load.
	 */
	public void toSendTournamentBet(View view){
		NavigationUtility.toSendTournamentBet(this,response);
	}

	/**
	 * Every menu item, including home, leads back to the tournament list.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NavigationUtility.toTournaments(this);
		finish();
		return true;
	}
	
    @Override
    public void onBackPressed(){
    	NavigationUtility.toTournaments(this);
		finish();
    }

}
