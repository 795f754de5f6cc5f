/*
 * Lists the user's friends from the server and lets the user pick one as an opponent. onCreate
 * wires the row click and starts the friends request. GetFriendsTask and GameInviteTask both
 * report back through onTaskCompleted, which routes each response by its type. Tapping a friend
 * opens a yes/no dialog, and both answers store that friend as userId2 in the shared
 * NewGameSession singleton. gameInvite later reads the opponent back from that singleton, so the
 * store has to happen before the invite is built.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.StandardFriendsAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.dialog.MessageDialogDelegate;
import com.evnezo.dialog.SelectMessageDialog;
import com.evnezo.dialog.SelectMessageDialogDelegate;
import com.evnezo.domain.request.GameInviteRequest;
import com.evnezo.domain.request.GetFriendsRequest;
import com.evnezo.domain.response.GameInviteResponse;
import com.evnezo.domain.response.getfriends.GetFriendsDataResponse;
import com.evnezo.domain.response.getfriends.GetFriendsResponse;
import com.evnezo.session.NewGameSession;
import com.evnezo.task.GameInviteTask;
import com.evnezo.task.GetFriendsTask;
import com.evnezo.utility.MessageUtility;
import com.evnezo.utility.NavigationUtility;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public class StandardFriendsActivity extends BetterActivity implements OnTaskCompleted {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_standardfriends);
		getSupportActionBar().setHomeButtonEnabled(true);
		startAds();
		listView = (ListView) findViewById(R.id.listView);
		// Captured as an effectively final local so the anonymous listener and the delegate inside
		// it can pass the activity as a Context.
		StandardFriendsActivity activity = this;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions include the header row added in getFriendsCompleted. That header is
				// added as non-selectable, so its row does not fire this listener, and
				// getItemAtPosition resolves the offset through the list's header-wrapping
				// adapter.
				final GetFriendsDataResponse friend = (GetFriendsDataResponse) listView.getItemAtPosition(position);
				String message = LSStringUtility.getStringByKey(activity, "standardfriends.customGame");
				SelectMessageDialogDelegate delegate = new SelectMessageDialogDelegate() {
				    public void selectMessageDialogCallback(Button button, int type) {
				    	// Both branches first store the friend as userId2 in the shared
				    	// NewGameSession. Type 1 moves on to game settings; any other type sends the
				    	// invite from here.
				    	if(type==1){
							NewGameSession.getInstance().setUserId2(friend.getUserId());
							NavigationUtility.toGameSetting(activity);
				    	} else {
							NewGameSession.getInstance().setUserId2(friend.getUserId());
							gameInvite();
				    	}
				    }

				};
				SelectMessageDialog alert = new SelectMessageDialog(activity, delegate, message);
				alert.setOkButtonText(LSStringUtility.getStringByKey(activity, "button.yes"));
				alert.setKoButtonText(LSStringUtility.getStringByKey(activity, "button.no.random"));
				alert.setImageViewByResId(R.drawable.logo);
				// The dialog cannot be dismissed without choosing, so one of the two branches
				// always runs.
				alert.setCancelable(false);
				alert.show();
			}
			
		});
		getFriends();
	}

	/**
	 * If there is no network the method returns without a request, and the list stays empty. The
	 * progress shown here is hidden in getFriendsCompleted.
	 */
	private void getFriends() {
		if(!checkNetwork())
			return;
		showProgress(this);
		GetFriendsRequest request = new GetFriendsRequest();
		GetFriendsRequest[] params = { request };
		GetFriendsTask task = new GetFriendsTask(this);
		task.execute(params);
	}

	/**
	 * Sends a direct, non-random invite to the opponent stored in NewGameSession. Competition id
	 * and maximum finish date are sent as empty strings.
	 */
	private void gameInvite() {
		if(!checkNetwork())
			return;
		showProgress(this);
		GameInviteRequest request = new GameInviteRequest();
		request.setUserId2(NewGameSession.getInstance().getUserId2());
		request.setRandom(0);
		request.setCompetitionId("");
		request.setMaxFinishDate("");
		GameInviteRequest[] params = { request };
		GameInviteTask task = new GameInviteTask(this);
		task.execute(params);
	}

	/**
	 * Responses of any type other than the two handled here are ignored.
	 */
	public void onTaskCompleted(Object data) throws RuntimeException {
		if(data instanceof GetFriendsResponse){
			getFriendsCompleted((GetFriendsResponse) data);			
		} else if(data instanceof GameInviteResponse){
			gameInviteCompleted((GameInviteResponse) data);	
		}
	}

	/**
	 * Runs once per getFriends call. The header is added here rather than in onCreate, so it
	 * appears only after a successful load.
	 */
	private void getFriendsCompleted(GetFriendsResponse response) {
		hideProgress();
		if (response.getStatus()==StatusCode.OK) {
			Log.d(LoggerCode.TAG, "OK");
			LayoutInflater inflater = getLayoutInflater();
			ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
			TextView title = (TextView) header.findViewById(R.id.titleText);
			title.setText(LSStringUtility.getStringByKey(this, "standardfriends.selectFriend"));
			listView.addHeaderView(header, null, false);
			StandardFriendsAdapter adapter = new StandardFriendsAdapter(getBaseContext(),R.layout.cell_standardfriends_layout, response.getData());
			listView.setAdapter(adapter);
			hideProgress();
		} else {
			hideProgress();
			// Any non-OK status gets the same fixed alert, and the list is left without an
			// adapter.
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore", "Errore");
			alert.show();
		}
	}	

	/**
	 * On success, the dialog's only button sends the user to the user home. On failure, the server
	 * error code is mapped to a message, and dismissing the dialog leaves the user on this list.
	 */
	private void gameInviteCompleted(GameInviteResponse response) {
		hideProgress();
		if (response.getStatus()==StatusCode.OK) {
			Activity activity = this;
			MessageDialogDelegate delegate = new MessageDialogDelegate() {
			    public void messageDialogCallback(MessageDialog dialog, Button button) {
			    	NavigationUtility.toUserHome(activity);
			    }

			};
			String message = LSStringUtility.getStringByKey(this, "message.confirm.gameRequestSended");
			MessageDialog alert = new MessageDialog(this, delegate, message, 2);
			alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
			alert.setCancelable(false);
			alert.show();
		} else {
			MessageDialogDelegate delegate = new MessageDialogDelegate() {
			    public void messageDialogCallback(MessageDialog dialog, Button button) {
			    }

			};
			String message = MessageUtility.getErrorMessage(this, response.getErrorCode());
			MessageDialog alert = new MessageDialog(this, delegate, message, 1);
			alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
			alert.setCancelable(false);
			alert.show();
		}
	}
		
	/**
	 * Does not call super, so the default back handling is replaced by navigation to the user
	 * home.
	 */
	public void onBackPressed() {
		NavigationUtility.toUserHome(this);
	}
}
