/*
 * Shows the signed-in user's home screen: a ranking summary plus a sectioned list of pending
 * requests, current games and finished games, fetched from the server and refreshed every 20
 * seconds while the screen is in front. Control flows in a loop: onResume calls getGames, the task
 * answers through onTaskCompleted into getGamesCompleted, which rebuilds the list and then polls
 * getNextRequest; that answer goes to getNextRequestCompleted, which may show an accept/reject
 * dialog whose choice starts another task, and that task's GenericResponse triggers getGames
 * again. The games list, the last response and the pendingRequest flag are shared between these
 * callbacks, all of which run on the UI thread.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evnezo.BetterApplication;
import com.evnezo.R;
import com.evnezo.adapter.GamesAdapter;
import com.evnezo.adapter.ext.GamesAdapterItem;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.dialog.SelectMessageDialog;
import com.evnezo.dialog.SelectMessageDialogDelegate;
import com.evnezo.domain.request.AcceptRequestRequest;
import com.evnezo.domain.request.GetGamesRequest;
import com.evnezo.domain.request.GetNextRequestRequest;
import com.evnezo.domain.request.RejectRequestRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.domain.response.getgames.CurrentGames;
import com.evnezo.domain.response.getgames.GetGamesResponse;
import com.evnezo.domain.response.getnextrequest.GetNextRequestResponse;
import com.evnezo.task.AcceptRequestTask;
import com.evnezo.task.GetGamesTask;
import com.evnezo.task.GetNextRequestTask;
import com.evnezo.task.RejectRequestTask;
import com.evnezo.utility.BetterUtility;
import com.evnezo.utility.NavigationUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSLayoutUtility;
import org.fensatia.lslibrary.LSStringUtility;

public class UserHomeActivity extends BetterActivity implements OnTaskCompleted {
  private ListView     listView               = null;
  private Button       newGameButton;
  private Button       tournamentsButton;
  private GetGamesResponse getGamesResp;
  /**
   * Same list instance handed to the adapter, so a clicked position indexes it directly, section
   * header rows included.
   */
  private List<GamesAdapterItem> games        = null;
  private View         noDataView;
  /**
   * True from the moment the accept/reject dialog is shown until the user answers it; while set,
   * no new next-request poll is sent and no second dialog opens.
   */
  private boolean      pendingRequest         = false;
  /**
   * Counts getGames calls that passed the network check; it is never reset, so only the very first
   * load of this activity instance shows the progress indicator, even across pause and resume.
   */
  int count=0;
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_userhome);
    getSupportActionBar().setHomeButtonEnabled(false);
    
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    this.listView = (ListView) findViewById(R.id.listView);
    this.newGameButton = (Button) findViewById(R.id.newGameButton);
    this.noDataView = findViewById(R.id.noDataView);
    
    this.tournamentsButton = (Button) findViewById(R.id.tournamentsButton);
    
    final UserHomeActivity activity = this;

    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        GamesAdapterItem game = games.get(position);
        // Tapping a WAITING row opens the sent-requests screen, a WAITING_RANDOM row does nothing,
        // and the trailing COMPLETED_LIST row opens the full list of past games.
        if (game.getType() == GamesAdapterItem.WAITING) {
          NavigationUtility.toGameRequestSended(activity);
        } else if (game.getType() == GamesAdapterItem.WAITING_RANDOM) {
        } else if (game.getType() == GamesAdapterItem.COMPLETED_LIST) {
          NavigationUtility.toLastGames(activity);
        } else {
          // For game rows the status string picks the target: "1" opens the send screen, "-2" is
          // ignored, and any other value opens the game itself.
          if (game.getStatus().equalsIgnoreCase("1")) {
            NavigationUtility.toGameSend(activity, game.getGameId());
          } else if (!game.getStatus().equalsIgnoreCase("-2")) {
            NavigationUtility.toGame(activity, game.getGameId());
          }
        }

      }
    });

    this.noDataView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        NavigationUtility.toNewGame(activity);
      }
    });
    this.newGameButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        NavigationUtility.toNewGame(activity);
      }
    });

    LSLayoutUtility.setUpperText(newGameButton);
    
    LSLayoutUtility.setFont(this.getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD,  this.newGameButton);
    
    LSLayoutUtility.setUpperText(tournamentsButton);
    LSLayoutUtility.setFont(this.getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD,  this.tournamentsButton);
    
    
    // Stays hidden until the first successful response shows whether the list is empty.
    this.noDataView.setVisibility(View.INVISIBLE);

    this.startAds();
  }
  
  /**
   * Takes a View so it has the signature of a click handler; it only navigates.
   */
  public void toTournaments(View v){
    NavigationUtility.toTournaments(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Must precede getGames, which along with getGamesCompleted does nothing unless this activity
    // is registered as current.
    BetterApplication.setCurrentActivity(this);
    this.getGames();
	initRankingTable();
    // The timer fires its first task with no delay, so a resume issues a second load right after
    // the direct getGames call.
    this.startTimer();
  }
  
  

  @Override
  protected void onPause() {
      super.onPause();
      // A cancelled Timer cannot be scheduled again, which is why startTimer builds a new one on
      // every resume; purge drops the cancelled task from its queue.
      timer.cancel();
      timer.purge();
  }

/**
 * Fills the ranking panel from the inherited prop properties; any failure while looking up or
 * setting a value is only printed, leaving the remaining fields unchanged.
 */
private void initRankingTable() {
	View viewRanking = findViewById(R.id.view_ranking);
	TextView pointsN = (TextView)viewRanking.findViewById(R.id.pointsN);
	TextView matchesN = (TextView)viewRanking.findViewById(R.id.matchesN);
	TextView statsN = (TextView)viewRanking.findViewById(R.id.statsN);
	TextView winN = (TextView)viewRanking.findViewById(R.id.winN);
	TextView drawN = (TextView)viewRanking.findViewById(R.id.drawN);
	TextView loseN = (TextView)viewRanking.findViewById(R.id.loseN);
	TextView rankingN = (TextView)viewRanking.findViewById(R.id.rankingN);
	try {
		pointsN.setText((String) prop.getProperty("pointsN"));
		matchesN.setText((String) prop.getProperty("matchesN"));
		// A missing statsN property still gets the percent sign appended, showing as null%.
		statsN.setText((String) prop.getProperty("statsN")+"%");
		winN.setText((String) prop.getProperty("winN"));
		drawN.setText((String) prop.getProperty("drawN"));
		loseN.setText((String) prop.getProperty("loseN"));
		rankingN.setText((String) prop.getProperty("rankingN"));
	} catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Both checks must pass for a request to go out, so timer ticks while another activity is current
 * send nothing.
 */
private void getGames() {
    if (this.checkNetwork()) {
      count++;
      Activity currentActivity = BetterApplication.currentActivity();
      
      if ((currentActivity != null) && (currentActivity instanceof UserHomeActivity)) {
          
          // only the first load shows the progress indicator, timer refreshes run silently
          if (count<=1) {
              this.showProgress(this);
              }

        GetGamesRequest request = new GetGamesRequest();

        GetGamesRequest[] params = { request };

        GetGamesTask task = new GetGamesTask(this);
        task.execute(params);
      }
    }
  }

  /**
   * The result arrives through onTaskCompleted and is handled by getNextRequestCompleted.
   */
  private void getNextRequest() {
    if (!this.pendingRequest) {
      GetNextRequestRequest request = new GetNextRequestRequest();
      GetNextRequestRequest[] params = { request };
      GetNextRequestTask task = new GetNextRequestTask(this);
      task.execute(params);
    }
  }
  
 

  
  /**
   * Answers the request by sending back the requesting user's id and the request type taken from
   * the polled response; the server's reply returns through onTaskCompleted.
   */
  private void acceptRequest(GetNextRequestResponse nextRequest) {
    AcceptRequestRequest request = new AcceptRequestRequest();
    request.setUserId2(nextRequest.getData().getUserId());
    request.setType(nextRequest.getData().getType());
    AcceptRequestRequest[] params = { request };
    AcceptRequestTask task = new AcceptRequestTask(this);
    task.execute(params);
  }
  
  private void rejectRequest(GetNextRequestResponse nextRequest) {
    RejectRequestRequest request = new RejectRequestRequest();
    request.setUserId2(nextRequest.getData().getUserId());
    request.setType(nextRequest.getData().getType());
    RejectRequestRequest[] params = { request };
    RejectRequestTask task = new RejectRequestTask(this);
    task.execute(params);
  }

  /**
   * Dispatches on the runtime type of the task result; the two specific response types are tested
   * before GenericResponse, and any other GenericResponse just reloads the games. Exceptions from
   * the handlers are printed rather than propagated.
   */
  public void onTaskCompleted(Object response) throws RuntimeException {
    try {
      if (response instanceof GetGamesResponse) {
        this.getGamesCompleted((GetGamesResponse) response);
      } 
      else if (response instanceof GetNextRequestResponse) {
        this.getNextRequestCompleted((GetNextRequestResponse) response);
      } 
      else if (response instanceof GenericResponse) {
        this.getGames();
      } 
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void getGamesCompleted(GetGamesResponse response) {
    Activity currentActivity = BetterApplication.currentActivity();
    if ((currentActivity != null) && (currentActivity instanceof UserHomeActivity)) {
        // Hidden before any other check so a repeated or failed response never leaves the spinner
        // showing.
        this.hideProgress();
        // Skips the whole rebuild when equals reports the response unchanged from the last one;
        // the next-request poll at the end still runs.
        if (!response.equals(this.getGamesResp)) {
          this.getGamesResp = response;
      if (response.getStatus() == StatusCode.OK) {
        Log.d(LoggerCode.TAG, "OK");

        List<GamesAdapterItem> games = new ArrayList<GamesAdapterItem>();

        // Example: 2 random and 1 direct sent request give a header, a WAITING_RANDOM row with
        // text "2" not marked last, then a WAITING row "1" marked last.
        if ((response.getNumSendedRandomRequests() > 0) || (response.getNumSendedRequests() > 0)) {
          GamesAdapterItem sec = new GamesAdapterItem(GamesAdapterItem.SECTION, LSStringUtility.getStringByKey(this, "userhome.waitingRequest").toUpperCase());
          games.add(sec);

          if (response.getNumSendedRandomRequests() > 0) {
            
            GamesAdapterItem game = new GamesAdapterItem(GamesAdapterItem.WAITING_RANDOM, "" + response.getNumSendedRandomRequests());
            if (response.getNumSendedRequests() > 0) {
              game.setLast(false);
            } else {
              game.setLast(true);
            }
            games.add(game);
          }

          if (response.getNumSendedRequests() > 0) {
            GamesAdapterItem game = new GamesAdapterItem(GamesAdapterItem.WAITING, "" + response.getNumSendedRequests());
            game.setLast(true);
            games.add(game);
          }

        }
        int i;
        // The counter marks only the final current game as last; with 3 games, i runs 1, 2, 3 and
        // the third row gets setLast(true).
        if (response.getCurrentGames().size() > 0) {
          GamesAdapterItem sec = new GamesAdapterItem(GamesAdapterItem.SECTION, LSStringUtility.getStringByKey(this, "userhome.currentGames").toUpperCase());
          games.add(sec);
          
          i = 1;
          for (CurrentGames g : response.getCurrentGames()) {
            GamesAdapterItem game = new GamesAdapterItem(g);
                game.setType(GamesAdapterItem.CURRENT);
            if (i == response.getCurrentGames().size()) {
              game.setLast(true);
            } else {
              game.setLast(false);
            }
            games.add(game);
            i = i + 1;
          }
        }

        // Finished games are never marked last because a COMPLETED_LIST row always follows them
        // and closes the section.
        if (response.getFinishedGames().size() > 0) {
          GamesAdapterItem sec = new GamesAdapterItem(GamesAdapterItem.SECTION, LSStringUtility.getStringByKey(this, "userhome.completedGames").toUpperCase());
          games.add(sec);
          for (CurrentGames g : response.getFinishedGames()) {

            GamesAdapterItem game = new GamesAdapterItem(g);
            game.setType(GamesAdapterItem.COMPLETED);
            game.setLast(false);
            games.add(game);
          }

          GamesAdapterItem game = new GamesAdapterItem(GamesAdapterItem.COMPLETED_LIST);
          game.setLast(true);
          games.add(game);
        }

        // Swapped in before the new adapter is set so click positions and rows stay in step.
        this.games = games;

        if (games.size() > 0) {
          this.noDataView.setVisibility(View.INVISIBLE);
        } else {
          this.noDataView.setVisibility(View.VISIBLE);
        }

        // A fresh adapter is built on every changed response rather than updating the old one.
        GamesAdapter adapter = new GamesAdapter(this.getBaseContext(), R.layout.cell_game_layout, games);

        this.listView.setAdapter(adapter);
        hideProgress();
      } else {
        
        // The failed response was already stored in getGamesResp, so an identical error response
        // on the next tick shows no second dialog.
        String message = LSStringUtility.getStringByKey(this, "message.error");
        MessageDialog alert = new MessageDialog(this, null, message, 1);
        alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
        alert.setCancelable(false);
        alert.show();
      }
      }
    }
    // Runs after every games response, even when this activity is not current.
    this.getNextRequest();
  }

  private void getNextRequestCompleted(final GetNextRequestResponse response) {
    if (response.getStatus() == StatusCode.OK) {
      Log.d(LoggerCode.TAG, "OK");
      // A null data object or nickname means there is no pending request, and nothing is shown.
      if ((response.getData() != null) && (response.getData().getNickname() != null)) {
        String message = "";
        // Type "1" is worded as a friend request and "2" as a game request; any other type leaves
        // the message empty.
        if (response.getData().getType().equalsIgnoreCase("1")) {
          message = LSStringUtility.getStringByKey(this, "message.request.friend", response.getData().getNickname());
        } else if (response.getData().getType().equalsIgnoreCase("2")) {
          message = LSStringUtility.getStringByKey(this, "message.request.game", response.getData().getNickname());
        }
        
        // Button type 1 accepts and anything else rejects; clearing the flag afterwards lets later
        // polls and dialogs run again.
        SelectMessageDialogDelegate delegate = new SelectMessageDialogDelegate() {
          @Override
          public void selectMessageDialogCallback(Button button, int type) {
            if (type == 1) {
              acceptRequest(response);
            } else {
              rejectRequest(response);
            }
            pendingRequest = false;

          }
        };
        // Also guards against a second poll that returned while the first dialog was still open.
        if (!this.pendingRequest) {
          SelectMessageDialog alert = new SelectMessageDialog(this, delegate, message);
          alert.setOkButtonText(LSStringUtility.getStringByKey(this, "button.accept"));
          alert.setKoButtonText(LSStringUtility.getStringByKey(this, "button.reject"));
          alert.setImageViewByUrl(BetterUtility.getImageUrl("user", response.getData().getUserId()));
          // Not cancelable, so the flag can only be cleared through one of the two buttons.
          alert.setCancelable(false);
          alert.show();
          this.pendingRequest = true;
          }
      }
    }
  }

  /**
   * Left empty so the back key never leaves the home screen.
   */
  public void onBackPressed() {

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.getSupportMenuInflater().inflate(R.menu.layout_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intent intent = new Intent(this, MenuActivity.class);
    this.startActivity(intent);
    return true;

  }

  /**
   * Created by startTimer and cancelled by onPause.
   */
  Timer timer;

  public void startTimer() {
      // Created on the UI thread, so posting through it runs getGames there; the Timer's own
      // background thread must not touch views.
      final Handler handler = new Handler();

      timer = new Timer();

      TimerTask doAsynchronousTask = new TimerTask() {
          @Override       
          public void run() {
              handler.post(new Runnable() {
                  public void run() {                
                      UserHomeActivity.this.getGames();
                  }
              });
          }
      };
      
      // Delay 0, then every 1000 * 20 = 20000 ms until onPause cancels the timer.
      timer.schedule(doAsynchronousTask, 0, 1000*20); //execute every 20000 ms
  }
}
