/*
 * Shows one participant's bets in a tournament: avatar, nickname, counts of correct, wrong and
 * pending predictions, and the match list. Both ids come from intent extras. The avatar loads
 * straight away from a URL built from the user id, while everything else waits for
 * GetBetTournamentUserTask. Back and the action-bar item return to that tournament's users list.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evnezo.utility.BetterUtility;
import com.evnezo.utility.NavigationUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSUtility;

public class TournamentUserActivity extends BetterActivity implements OnTaskCompleted {

	private String tournamentId;
	private String userId;
	private ImageView userImage;
	private TextView nickname;
	private TextView ok;
	private TextView waiting;
	private TextView ko;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tournament_user);
		tournamentId = (String) getIntent().getSerializableExtra("tournamentId");
		userId = (String) getIntent().getSerializableExtra("userId");
		getSupportActionBar().setHomeButtonEnabled(true);
		listView = (ListView) findViewById(R.id.listView);
		View headerView = findViewById(R.id.header);
		userImage = (ImageView) headerView.findViewById(R.id.userImage);
		nickname = (TextView) headerView.findViewById(R.id.nickname);
		ok = (TextView) headerView.findViewById(R.id.ok);
		waiting = (TextView) headerView.findViewById(R.id.waiting);
		ko = (TextView) headerView.findViewById(R.id.ko);
		// Blanks any layout text so nothing shows before the response fills these views.
		nickname.setText("");
		ok.setText("");
		waiting.setText("");
		ko.setText("");
		String url = BetterUtility.getImageUrl("user", userId);
		ImageLoader.getInstance().displayImage(url, userImage);
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
		TextView title = (TextView) header.findViewById(R.id.titleText);
		title.setText(R.string.gamesettings_matches);
		listView.addHeaderView(header, null, false);
		// Hidden until a response with at least one match arrives.
		listView.setVisibility(ListView.INVISIBLE);
		getBetTournament();
		startAds();
	}

	private void getBetTournament() {
		if(!checkNetwork()) {
			return;
		}
		showProgress(this);
		GetBetTournamentUserRequest request = new GetBetTournamentUserRequest();
		request.setTournamentId(tournamentId);
		request.setUserId(userId);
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
		if (response.getStatus()==StatusCode.OK) {
			if(response.getData().getMatches().size()<=0) {
				// With no matches, the nickname is still set, and all three counts show 0.
				listView.setVisibility(ListView.INVISIBLE);
			} else {
				listView.setVisibility(ListView.VISIBLE);
			}
			nickname.setText(response.getData().getUser().getNickname());
			int okN = 0;
			int koN = 0;
			int waitingN = 0;
			// A match counts as waiting if it is not completed ("1") or has no symbol. Otherwise
			// it is correct when the symbol equals the result ignoring case, and wrong in every
			// other case. For example, a completed "1"/"1", a completed "X"/"2" and an uncompleted
			// match give ok 1, ko 1 and waiting 1.
			for(GetBetTournamentMatch m:response.getData().getMatches()) {
				if(!m.getCompleted().equalsIgnoreCase("1") || m.getSymbol()==null || m.getSymbol().equalsIgnoreCase("")) {
					waitingN++;					
				} else if(m.getSymbol().equalsIgnoreCase(m.getResult())) {
					okN++;					
				} else {
					koN++;					
				}
			}
			ok.setText(""+okN);
			waiting.setText(""+waitingN);
			ko.setText(""+koN);
			TournamentAdapter adapter = new TournamentAdapter(getBaseContext(), R.layout.cell_gamematch_layout2, response.getData().getMatches(),userId);
			listView.setAdapter(adapter);			
		} else {
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore", "Errore");
			alert.show();
		}
	}

	/**
	 * Any menu item returns to the users list for the same tournament.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NavigationUtility.toTournamentUsers(this, tournamentId);
		finish();
		return true;
	}
	
    @Override
    public void onBackPressed(){
    	NavigationUtility.toTournamentUsers(this, tournamentId);
		finish();
    }


}
