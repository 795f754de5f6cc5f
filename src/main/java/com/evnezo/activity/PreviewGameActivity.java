/*
 * Previews the matches that fit the new-game settings held in the NewGameSession singleton, then
 * creates the game from them once the user confirms. Both server calls follow the same path:
 * checkNetwork, showProgress, an async task, then onTaskCompleted, which routes by response type
 * to a completion method that hides the progress dialog. A successful preview stores the matches
 * in the session and fills the summary and the list. The confirm button only turns on when that
 * list is not empty. A successful create clears the session and goes to the user's home screen.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.evnezo.R;
import com.evnezo.adapter.PreviewGameAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.SelectMessageDialog;
import com.evnezo.dialog.SelectMessageDialogDelegate;
import com.evnezo.domain.request.CreateGameBySettingRequest;
import com.evnezo.domain.request.GetMatchesBySettingRequest;
import com.evnezo.domain.response.CreateGameBySettingResponse;
import com.evnezo.domain.response.getmatchesbysetting.GetMatchesBySettingResponse;
import com.evnezo.session.NewGameSession;
import com.evnezo.task.CreateGameBySettingTask;
import com.evnezo.task.GetMatchesBySettingTask;
import com.evnezo.utility.MessageUtility;
import com.evnezo.utility.NavigationUtility;

import java.util.ArrayList;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public class PreviewGameActivity extends BetterActivity implements OnTaskCompleted {

	private ListView listView;
	private Button confirmBtn;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_previewgame);

        getSupportActionBar().setHomeButtonEnabled(true);

        listView = (ListView) findViewById(R.id.listView);
        confirmBtn = (Button) findViewById(R.id.confirmButton);
        // Starts disabled; only a successful preview with at least one match enables it, so a game
        // cannot be created from an empty or failed preview.
        confirmBtn.setEnabled(false);
        
        getMatchesBySetting();
	}

	/**
	 * The count comes from the response, so 5 matches show "5 " plus the localized word. The two
	 * dates come from the session rather than the response.
	 */
	private void initTable(GetMatchesBySettingResponse response) {
		View v = findViewById(R.id.result);
		TextView numMatches = (TextView) v.findViewById(R.id.numMatches);
		TextView dateFrom = (TextView) v.findViewById(R.id.dateFrom);
		TextView dateTo = (TextView) v.findViewById(R.id.dateTo);

		NewGameSession game = NewGameSession.getInstance();

		numMatches.setText(response.getData().size()+" "+LSStringUtility.getStringByKey(this, "preview.matches"));
		dateFrom.setText(game.getDateFromStr());
		dateTo.setText(game.getDateToStr());
	}

	/**
	 * When checkNetwork returns false, no request is sent and no progress dialog opens, so the
	 * list stays empty and confirm stays disabled.
	 */
	private void getMatchesBySetting() {
		if (checkNetwork()) {
			showProgress(this);

			NewGameSession game = NewGameSession.getInstance();

			GetMatchesBySettingRequest request = new GetMatchesBySettingRequest();
			request.setTo(game.getDateToStr());
			request.setFrom(game.getDateFromStr());
			request.setCompetitionId(game.getCompetitionId());
			request.setRandom(game.getRandom());
			request.setNumMatches(game.getNumberOfMatches());

			// The task takes its request as a one-element array and reports back through this
			// activity's onTaskCompleted.
			GetMatchesBySettingRequest[] params = { request };
			GetMatchesBySettingTask task = new GetMatchesBySettingTask(this);
			task.execute(params);
		}
	}

	private void createGameBySetting() {
		if (checkNetwork()) {
			showProgress(this);

			NewGameSession game = NewGameSession.getInstance();

			CreateGameBySettingRequest request = new CreateGameBySettingRequest();
			request.setTo(game.getDateToStr());
			request.setFrom(game.getDateFromStr());
			request.setCompetitionId(game.getCompetitionId());
			request.setRandom(game.getRandom());
			request.setNumMatches(game.getNumberOfMatches());
			// Reached only through confirm, which is enabled only after a non-empty preview was
			// stored in the session by setMatches.
			request.setMatches(game.getMatchesStr());
			request.setUserId2(game.getUserId2());

			CreateGameBySettingRequest[] params = { request };
			CreateGameBySettingTask task = new CreateGameBySettingTask(this);
			task.execute(params);
		}
	}

	public void cancel(View v) {
		super.onBackPressed();
	}

	/**
	 * The confirmation text is filled with the first day's name, number and time taken from the
	 * session.
	 */
	public void confirm(View v) {
		NewGameSession game = NewGameSession.getInstance();

		SelectMessageDialogDelegate delegate = new SelectMessageDialogDelegate() {

			@Override
			public void selectMessageDialogCallback(Button button, int type) {
				// 1 = "yes" button
				if (type == 1) {
					createGameBySetting();
				}
			}
		};

		String message = LSStringUtility.getStringByKey(this, "preview.message.confirm",game.getFirstDayName(), game.getFirstDayNum(), game.getFirstTime());
		SelectMessageDialog alert = new SelectMessageDialog(this, delegate, message);
		alert.setOkButtonText(LSStringUtility.getStringByKey(this, "button.yes"));
		alert.setKoButtonText(LSStringUtility.getStringByKey(this, "button.no"));
		alert.setImageViewByResId(R.drawable.logo);
		// Not cancelable, so the dialog closes only through yes or no, and only yes sends the
		// create request.
		alert.setCancelable(false);
		alert.show();
	}

	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof GetMatchesBySettingResponse) {
			getMatchesBySettingCompleted((GetMatchesBySettingResponse) response);
		} else if (response instanceof CreateGameBySettingResponse) {
			createGameBySettingCompleted((CreateGameBySettingResponse) response);
		}

	}

	private void getMatchesBySettingCompleted(GetMatchesBySettingResponse response) {

		// Runs first so the progress dialog closes on every outcome.
		hideProgress();

		NewGameSession game = NewGameSession.getInstance();

		if (response.getStatus() == StatusCode.OK) {

			// Stored before the size check; an empty result is replaced by a new empty list in the
			// branch below.
			game.setMatches(response.getData());

			Log.d(LoggerCode.TAG, "OK");

			initTable(response);

			if (response.getData().size() > 0) {

				LayoutInflater inflater = getLayoutInflater();
				ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
				TextView title = (TextView) header.findViewById(R.id.titleText);
				title.setText(LSStringUtility.getStringByKey(this, "game.matches"));
				// Added before setAdapter, which older Android versions require for header views.
				// Passing false keeps the header from being selected.
				listView.addHeaderView(header, null, false);

				confirmBtn.setEnabled(true);
			} else {
				game.setMatches(new ArrayList<>());
				confirmBtn.setEnabled(false);

				AlertDialog alert = LSUtility.getAlertDialog(this, LSStringUtility.getStringByKey(this, "message.error"), LSStringUtility.getStringByKey(this, "preview.message.error"));
				alert.show();
			}

			// The adapter is set even for an empty result, so the list view always gets an adapter
			// after a successful response.
			PreviewGameAdapter adapter = new PreviewGameAdapter(getBaseContext(), R.layout.cell_gamematch_layout2, response.getData());
			listView.setAdapter(adapter);

		} else if (response.getErrorCode() != null && response.getErrorCode().length() > 0) {

			// On any failure the session's matches are emptied and confirm is turned off, so
			// nothing stale can be sent.
			game.setMatches(new ArrayList<>());
			confirmBtn.setEnabled(false);

			AlertDialog alert = LSUtility.getAlertDialog(this, LSStringUtility.getStringByKey(this, "message.error"), MessageUtility.getErrorMessage(this, response.getErrorCode()));
			alert.show();

		} else {

			game.setMatches(new ArrayList<>());
			confirmBtn.setEnabled(false);

			// Without an error code there is nothing specific to show, so the generic error text
			// serves as both title and body.
			AlertDialog alert = LSUtility.getAlertDialog(this, LSStringUtility.getStringByKey(this, "message.error"), LSStringUtility.getStringByKey(this, "message.error"));
			alert.show();

		}

	}

	private void createGameBySettingCompleted(CreateGameBySettingResponse response) {

		hideProgress();

		if (response.getStatus() == StatusCode.OK) {

			// The session is cleared only on success. After a failure the settings remain, so the
			// user can confirm again.
			NewGameSession.getInstance().clean();

			NavigationUtility.toUserHome(this);

		} else if (response.getErrorCode() != null && response.getErrorCode().length() > 0) {
			AlertDialog alert = LSUtility.getAlertDialog(this, LSStringUtility.getStringByKey(this, "message.error"), MessageUtility.getErrorMessage(this, response.getErrorCode()));
			alert.show();
		} else {
			AlertDialog alert = LSUtility.getAlertDialog(this, LSStringUtility.getStringByKey(this, "message.error"), LSStringUtility.getStringByKey(this, "message.error"));
			alert.show();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onBackPressed();
		return true;
	}
	
}
