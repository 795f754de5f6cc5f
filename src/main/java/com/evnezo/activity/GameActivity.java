/*
 * Shows one game between two players: a result panel with names, avatars, status and score, with
 * the game's matches listed below. The game id arrives as an Intent extra, and GetGameTask loads
 * the game in the background. onTaskCompleted then fills the panel through initTable and builds
 * the match list. Both the up button and back lead to the user home.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.evnezo.R;
import com.evnezo.adapter.GameMatchAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetGameRequest;
import com.evnezo.domain.response.getgame.GetGameResponse;
import com.evnezo.domain.response.getgame.Matches;
import com.evnezo.task.GetGameTask;
import com.evnezo.utility.BetterUtility;
import com.evnezo.utility.NavigationUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public class GameActivity extends BetterActivity implements OnTaskCompleted {
	private ListView listView;
	private String gameId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_game);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The "gameId" extra is read as a String and passed to the request unchanged.
		gameId = (String) getIntent().getSerializableExtra("gameId");

		listView = (ListView) findViewById(R.id.listView);

		getGame();
	}

	private void initTable(GetGameResponse response) {
		// The panel is the view with id result in this layout; its child views are looked up
		// inside it.
		View result = findViewById(R.id.result);

		TextView homeName = (TextView) result.findViewById(R.id.homeName);
		TextView awayName = (TextView) result.findViewById(R.id.awayName);
		TextView resultValue = (TextView) result
				.findViewById(R.id.resultValue);
		ImageView homeImg = (ImageView) result.findViewById(R.id.homeImg);
		ImageView awayImg = (ImageView) result.findViewById(R.id.awayImg);
		TextView statusName = (TextView) result.findViewById(R.id.statusName);
		ImageView statusImg = (ImageView) result.findViewById(R.id.statusImg);

		homeName.setText(response.getData().getUser1().getNickname()
				.toString());
		awayName.setText(response.getData().getUser2().getNickname()
				.toString());

		// Avatar URLs are built from each user's id and loaded by the shared ImageLoader instance.
		String homeImgUrl = BetterUtility.getImageUrl("user", response
				.getData().getUser1().getUserId());
		String awayImgUrl = BetterUtility.getImageUrl("user", response
				.getData().getUser2().getUserId());

		ImageLoader.getInstance().displayImage(homeImgUrl, homeImg);

		ImageLoader.getInstance().displayImage(awayImgUrl, awayImg);

		// A finished value of "1", in any letter case, means completed; any other value is treated
		// as in progress.
		if (!response.getData().getFinished().equalsIgnoreCase("1")) {

			statusName.setText(LSStringUtility.getStringByKey(this,
					"game.status.inProgress"));
			statusImg.setImageResource(R.drawable.led_yellow);

			// Partial score: count the matches each player has guessed so far
			int homeResult = 0;
			int awayResult = 0;
			// A match counts for a player when their symbol equals the match result, ignoring
			// case; with symbols 1, X, 2 for the first player and 1, 1, 2 for the second against
			// results 1, 1, X, the first scores 1 and the second 2, shown as "1 - 2".
			for (Matches match : response.getData().getMatches()) {
				if (match.getSymbol1().equalsIgnoreCase(match.getResult())) {
					homeResult++;
				}
				if (match.getSymbol2().equalsIgnoreCase(match.getResult())) {
					awayResult++;
				}
			}

			resultValue.setText(homeResult + " - " + awayResult);

			
		} else {
			statusName.setText(LSStringUtility.getStringByKey(this,
					"game.status.completed"));
			statusImg.setImageResource(R.drawable.led_green);

			// A completed game shows the totals sent by the server instead of the count.
			resultValue.setText(response.getData().getTotal1() + " - "
					+ response.getData().getTotal2());
		}

	}

	private void getGame() {
		if (checkNetwork()) {
			showProgress(this);
			GetGameRequest request = new GetGameRequest();
			request.setGameId(gameId);

			GetGameRequest[] params = { request };
			GetGameTask backgroundTask = new GetGameTask(this);
			backgroundTask.execute(params);
		}
	}

	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof GetGameResponse) {
			getGameCompleted((GetGameResponse) response);
		}
	}

	private void getGameCompleted(GetGameResponse response) {
		hideProgress();
		if (response.getStatus() == StatusCode.OK) {
			Log.d(LoggerCode.TAG, "OK");
			initTable(response);

			LayoutInflater inflater = getLayoutInflater();

			// The header is added before setAdapter, which older platform versions require; it
			// runs once per screen because getGame is only called from onCreate.
			ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);

			TextView titleText = (TextView) header.findViewById(R.id.titleText);
			titleText.setText(LSStringUtility.getStringByKey(this, "game.matches"));

			listView.addHeaderView(header, null, false);

			// The adapter receives the whole game data, not only the match list.
			GameMatchAdapter adapter = new GameMatchAdapter(getBaseContext(),
					R.layout.cell_gamematch_layout2, response.getData());
			listView.setAdapter(adapter);
		} else {
			// Any status other than OK shows a generic alert and leaves the panel and list
			// unfilled.
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore",
					"Errore");
			alert.show();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up goes to the user home and finishes this screen.
		NavigationUtility.toUserHome(this);
		this.finish();
		return true;
	}
	

	@Override
	public void onBackPressed() {
		// super is not called, so the default back handling, which would finish this activity,
		// does not run here; only the navigation happens.
		NavigationUtility.toUserHome(this);		
	}
}
