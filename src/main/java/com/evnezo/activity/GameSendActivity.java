/*
 * Walks the user through a game's matches one at a time, storing a 1, X or 2 pick for each in the
 * shared GameSession singleton and sending all picks once the session reports it is finished.
 * onCreate resumes from an already initialized session or fetches the game named by the "gameId"
 * extra. A fetched game initializes the session unless its status is "-2", in which case an
 * expired-game alert is shown instead. Each button tap stores a pick, then shows the session's
 * current match through loadNextMatch or starts the save. Only a successful save cleans the
 * session and opens the game screen.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.evnezo.R;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.DataRound;
import com.evnezo.domain.request.GetGameRequest;
import com.evnezo.domain.request.SaveDataRoundRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.domain.response.getgame.GetGameResponse;
import com.evnezo.domain.response.getgame.Matches;
import com.evnezo.session.GameSession;
import com.evnezo.task.GetGameTask;
import com.evnezo.task.SaveDataRoundTask;
import com.evnezo.utility.BetterUtility;
import com.evnezo.utility.NavigationUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public class GameSendActivity extends BetterActivity implements OnTaskCompleted, View.OnClickListener
{
	/**
	 * Read from the intent extra; used to fetch the game and to save the picks, and passed on to
	 * the game screen after a successful save.
	 */
	private String gameId;
	
	private Button button1;
	private Button buttonX;
	private Button button2;
	
	private TextView stat1;
	private TextView statX;
	private TextView stat2;
	/**
	 * Shows the one-based position among the session's matches, such as "1 / 5".
	 */
	private TextView counter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_game_send);
		this.startAds();
		this.startFullScreenAds();
		

		this.gameId = (String)this.getIntent().getSerializableExtra("gameId");
		this.button1 = (Button)findViewById(R.id.button1);
		this.buttonX = (Button)findViewById(R.id.buttonX);
		this.button2 = (Button)findViewById(R.id.button2);
		
		this.stat1 = (TextView)findViewById(R.id.oneText);
		this.statX = (TextView)findViewById(R.id.icsText);
		this.stat2 = (TextView)findViewById(R.id.twoText);
		
		this.counter = (TextView)findViewById(R.id.counterText);
		
		this.button1.setOnClickListener(this);
		this.button2.setOnClickListener(this);
		this.buttonX.setOnClickListener(this);
		
		this.stat1.setText("");
		this.statX.setText("");
		this.stat2.setText("");
		this.counter.setText("");
		
		// The result panel starts blank and stays blank until a match is loaded, for example when
		// the fetch fails or the game has expired.
		this.initResult();
		
		// A session that is already initialized resumes at its current match with no new fetch;
		// otherwise the game is fetched first and the match is shown when the response arrives.
		if(GameSession.getInstance().isInitialized())
		{
			this.loadNextMatch();
		}
		else
		{
			this.getGame();
		}
	}
	
	/**
	 * Resets the result panel's score, status, team names and the three percentage labels to
	 * placeholders; the team images are not touched.
	 */
	private void initResult()
	{
		View view = findViewById(R.id.result);
		
		TextView resultValue = (TextView)view.findViewById(R.id.resultValue);
		TextView statusName = (TextView)view.findViewById(R.id.statusName);
		ImageView statusImg = (ImageView)view.findViewById(R.id.statusImg);
		
		resultValue.setText("-");
		statusName.setText("");
		statusImg.setVisibility(View.INVISIBLE);
		
		this.stat1.setText("");
		this.statX.setText("");
		this.stat2.setText("");
		
		TextView homeName = (TextView)view.findViewById(R.id.homeName);
		TextView awayName = (TextView)view.findViewById(R.id.awayName);
		
		homeName.setText("");
		awayName.setText("");
	}
	
	private void loadNextMatch()
	{
		// Redraws the result panel from whatever match the session currently points at.
		Matches match = GameSession.getInstance().getCurrentMatch();
		
		View view = findViewById(R.id.result);
		
		TextView resultValue = (TextView)view.findViewById(R.id.resultValue);
		TextView statusName = (TextView)view.findViewById(R.id.statusName);
		ImageView statusImg = (ImageView)view.findViewById(R.id.statusImg);
		
		resultValue.setText("-");
		// The status label shows the match date, and the status icon stays hidden.
		statusName.setText(match.getDate());
		statusImg.setVisibility(View.INVISIBLE);
		
		// The three percentages are written only when stat1 is present. Otherwise the labels are
		// cleared of the previous match's figures.
		if(match.getStat1() != null)
		{
			this.stat1.setText(match.getStat1() + "%");
			this.statX.setText(match.getStatX() + "%");
			this.stat2.setText(match.getStat2() + "%");
		}
		else
		{
			this.stat1.setText("");
			this.statX.setText("");
			this.stat2.setText("");
		}
		
		
		
		// The session index is zero-based, so the first match, index 0 of 5, shows "1 / 5".
		int index = GameSession.getInstance().getCurrentMatchIndex() + 1;
		this.counter.setText(index + " / " + GameSession.getInstance().getNumMatches());
		
		
		TextView homeName = (TextView)view.findViewById(R.id.homeName);
		TextView awayName = (TextView)view.findViewById(R.id.awayName);
		
		ImageView homeImg = (ImageView)view.findViewById(R.id.homeImg);
		ImageView awayImg = (ImageView)view.findViewById(R.id.awayImg);
		
		
		homeName.setText(match.getHomeTeam().toString());
		awayName.setText(match.getAwayTeam().toString());
		
		
		// Team crests are addressed by team id; ImageLoader fetches them asynchronously into the
		// image views.
		String homeUrl = BetterUtility.getImageUrl("team", match.getHomeId());
		String awayUrl = BetterUtility.getImageUrl("team", match.getAwayId());
		
		ImageLoader.getInstance().displayImage(homeUrl, homeImg);
		ImageLoader.getInstance().displayImage(awayUrl, awayImg);
	}
	
	private void getGame()
	{
		if(checkNetwork())
		{
			showProgress(this);
			GetGameRequest request = new GetGameRequest();
			request.setGameId(this.gameId);
			@SuppressWarnings("rawtypes")
			GetGameRequest[] params = {request}; 
			GetGameTask task = new GetGameTask(this);
			task.execute(params);
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public void onTaskCompleted(Object response) throws RuntimeException 
	{
		// GetGameResponse is tested first, so a response counts as a save result only when it is
		// not a GetGameResponse.
		if(response instanceof GetGameResponse)
		{
			getGameCompleted((GetGameResponse)response);
		}
		else if(response instanceof GenericResponse)
		{
			saveDataRoundCompleted((GenericResponse)response);
		}
	}
	
	@SuppressWarnings("unused")
	private void getGameCompleted(GetGameResponse response)
	{
		hideProgress();
		if(response.getStatus() == StatusCode.OK)
		{
			// The game's status is compared as a string. With "-2" the session is left
			// uninitialized and the panel stays blank.
			if(response.getData().getStatus().equalsIgnoreCase("-2"))
			{
				AlertDialog alert = LSUtility.getAlertDialog(this, LSStringUtility.getStringByKey(this, "message.error"), LSStringUtility.getStringByKey(this, "message.warning.expiredGame"));
				alert.show();
			}
			else
			{
				Log.d(LoggerCode.TAG, "OK");
				// The session takes the fetched game, and loadNextMatch then shows the match it
				// points at.
				GameSession.getInstance().init(response.getData());
				this.loadNextMatch();
			}
		}
		else
		{
			AlertDialog alert = LSUtility.getAlertDialog(this, LSStringUtility.getStringByKey(this, "message.error"), LSStringUtility.getStringByKey(this, "message.error"));
			alert.show();
		}
	}
	
	/**
	 * Once the service has saved the picks, the session is cleaned and the game opens. Otherwise the
	 * picks stay in the session, and the next tap sends them again.
	 */
	private void saveDataRoundCompleted(GenericResponse response)
	{
		hideProgress();
		if(response.getStatus() == StatusCode.OK)
		{
			GameSession.getInstance().clean();
			NavigationUtility.toGame(this, this.gameId);
		}
		else
		{
			AlertDialog alert = LSUtility.getAlertDialog(this, LSStringUtility.getStringByKey(this, "message.error"), LSStringUtility.getStringByKey(this, "message.error"));
			alert.show();
		}
	}
	
	/**
	 * Sends every pick collected in the session in one request, tied to this gameId.
	 */
	private void saveDataRound(List<DataRound> dataRounds)
	{
		if(checkNetwork())
		{
			showProgress(this);
			SaveDataRoundRequest request = new SaveDataRoundRequest();
			request.setGameId(gameId);
			request.setDataRound(dataRounds);
			@SuppressWarnings("rawtypes")
			SaveDataRoundRequest[] params = {request}; 
			SaveDataRoundTask task = new SaveDataRoundTask(this);
			task.execute(params);
		}
	}
	
	
	@Override
	public void onClick(View v) 
	{
		// When the session is already finished, no pick is recorded; the second check below then
		// resends the stored picks.
		if(GameSession.getInstance().isFinished())
		{
			// Every match has its pick: the tap only sends the picks again (see below).
		}
		else if(v == this.button1)
		{
			GameSession.getInstance().setCurrentBetMatch("1");
		}
		else if(v == this.buttonX)
		{
			GameSession.getInstance().setCurrentBetMatch("X");
		}
		else if(v == this.button2)
		{
			GameSession.getInstance().setCurrentBetMatch("2");
		}
		
		// Checking isFinished again after recording lets the tap that completes the last pick
		// start the save at once instead of loading another match.
		if(GameSession.getInstance().isFinished())
		{
			// The session is cleaned, and the game opened, only once the service has saved them.
			List<DataRound> dataRounds = GameSession.getInstance().getDataRounds();
			this.saveDataRound(dataRounds);
		}
		else
		{
			this.loadNextMatch();
		}
	}
	
	/**
	 * Every action bar item, the home button included, goes to the user home and finishes this
	 * screen.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavigationUtility.toUserHome(this);
        this.finish();
        return true;
    }
	
	/**
	 * super.onBackPressed is not called, so this activity is not finished here; the user home is
	 * opened instead.
	 */
	@Override
	public void onBackPressed() 
	{
		NavigationUtility.toUserHome(this);
    }
}
