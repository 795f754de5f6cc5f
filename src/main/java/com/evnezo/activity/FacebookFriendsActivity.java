/*
 * Lists the signed-in user's Facebook friends, lets the user filter them by name, and turns a tap
 * into either a game or an invitation. The friend list comes from the active Facebook session.
 * Tapping a friend sends their Facebook id to CheckUserTask, and onTaskCompleted routes the
 * answer. A friend known to the service gets a choice between custom game settings and a direct
 * invite through GameInviteTask; an unknown friend gets a Facebook app request. The chosen
 * opponent's id is passed on through the shared NewGameSession instance.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.evnezo.R;
import com.evnezo.adapter.FacebookFriendsAdapter;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.dialog.MessageDialogDelegate;
import com.evnezo.dialog.SelectMessageDialog;
import com.evnezo.dialog.SelectMessageDialogDelegate;
import com.evnezo.domain.request.CheckUserRequest;
import com.evnezo.domain.request.GameInviteRequest;
import com.evnezo.domain.response.CheckUserResponse;
import com.evnezo.domain.response.GameInviteResponse;
import com.evnezo.session.NewGameSession;
import com.evnezo.task.CheckUserTask;
import com.evnezo.task.GameInviteTask;
import com.evnezo.utility.MessageUtility;
import com.evnezo.utility.NavigationUtility;

import java.util.ArrayList;
import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;

public class FacebookFriendsActivity extends BetterActivity implements
		OnTaskCompleted {
	private EditText searchField;
	private ListView listView;
	private View noDataView;
	private GraphUser selectedFriend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_facebook_friends);
		getSupportActionBar().setHomeButtonEnabled(true);
		listView = (ListView) findViewById(R.id.listView);
		searchField = (EditText) findViewById(R.id.searchField);
		noDataView = findViewById(R.id.noDataView);
		// The list stays hidden until filter has friends to show.
		listView.setVisibility(View.INVISIBLE);

		LayoutInflater inflater = getLayoutInflater();

		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);

		TextView titleText = (TextView) header.findViewById(R.id.titleText);
		titleText.setText(LSStringUtility.getStringByKey(this, "standardfriends.selectFriend"));

		// The header is added as not selectable, so taps on it never reach the click listener;
		// ListView still counts it as position 0, and getItemAtPosition accounts for that offset.
		listView.addHeaderView(header, null, false);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				GraphUser friend = (GraphUser) listView
						.getItemAtPosition(position);
				// Kept so the app-request dialog in checkUserCompleted can address the same friend
				// once the check returns.
				selectedFriend = friend;
				checkUser(friend.getId());		
			}
		});

		searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Filters on any editor action; returning false lets the default handling of that
				// action run as well.
				filter(searchField.getText().toString());
				return false;
			}
		});

		getFacebookFriends();
	}

	/**
	 * Null until the Graph request completes; filter treats null as no data.
	 */
	private List<GraphUser> friends;

	private void filter(String text) {
		if (friends != null) {
			List<GraphUser> filteredFriends = new ArrayList<GraphUser>();
			// Matching is a case-insensitive substring test with both sides upper-cased, so the
			// text "an" matches a name containing "An" or "AN"; the empty string matches every
			// friend with a non-null name, which is how the full list is first shown.
			String upperFilter = text.toUpperCase();
			for (GraphUser user : friends) {

				if (user.getName() != null
						&& user.getName().toUpperCase().contains(upperFilter)) {
					filteredFriends.add(user);
				}
			}

			// Exactly one of the no-data view and the list is visible at a time.
			if (filteredFriends.size() <= 0) {
				noDataView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
			} else {
				noDataView.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.VISIBLE);
			}

			// A fresh adapter is built on each call so the list shows only the matching subset.
			FacebookFriendsAdapter adapter = new FacebookFriendsAdapter(
					getBaseContext(), R.layout.cell_facebookfriends_layout,
					filteredFriends);
			listView.setAdapter(adapter);

		} else {
			noDataView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		}
	}

	private void checkUser(String facebookId) {
		if (checkNetwork()) {
			showProgress(this);
			CheckUserRequest request = new CheckUserRequest();
			// The lookup is by Facebook id alone; the email is sent empty.
			request.setEmail("");
			request.setFacebookId(facebookId);

			CheckUserRequest[] params = { request };
			CheckUserTask backgroundTask = new CheckUserTask(
					this);
			backgroundTask.execute(params);
		}
	}

	private void getFacebookFriends() {
		Session session = Session.getActiveSession();
		// Without an open session no request is made and friends stays null, leaving the list
		// hidden.
		if (session != null && session.isOpened()) {
			Request request = Request.newMyFriendsRequest(
					Session.getActiveSession(),
					new Request.GraphUserListCallback() {
						public void onCompleted(List<GraphUser> users,
								Response response) {
							// The callback replaces the whole list and shows it unfiltered; text
							// typed into the search field meanwhile is not reapplied.
							friends = users;
							filter("");
						}
					});

			request.executeAsync();
		}
	}

	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof CheckUserResponse) {
			checkUserCompleted((CheckUserResponse) response);
		} else if (response instanceof GameInviteResponse) {
			gameInviteCompleted((GameInviteResponse) response);
		}

	}
	
	private void checkUserCompleted(CheckUserResponse response) {
		hideProgress();
		// For any status other than OK, the only effect is closing the progress dialog.
		if (response.getStatus() == StatusCode.OK) {
			// The response data holds the friend's user id as decimal text; a positive id means
			// the service knows this friend, while zero or less takes the app-request branch
			// below.
			final int userId = Integer.parseInt(response.getData());
			if (userId > 0) {
				String question = LSStringUtility.getStringByKey(this, "standardfriends.customGame");
				final Activity activity = this;
				SelectMessageDialogDelegate delegate = new SelectMessageDialogDelegate () {
					public void selectMessageDialogCallback(Button button, int type)
					{
						// Both choices store the friend as the second player first; type 1 opens
						// the game settings screen, and any other type sends an invite straight
						// away.
						if (type == 1) {
							NewGameSession.getInstance().setUserId2("" + userId);
							NavigationUtility.toGameSetting(activity);
						} else {
							NewGameSession.getInstance().setUserId2("" + userId);
							gameInvite();
						}
					}
				};
				SelectMessageDialog alert = new SelectMessageDialog(this, delegate, question);
				alert.setOkButtonText(LSStringUtility.getStringByKey(this, "button.yes"));
				alert.setKoButtonText(LSStringUtility.getStringByKey(this, "button.no.random"));
				alert.setImageViewByResId(R.drawable.logo);
				alert.setCancelable(false);
				alert.show();
			}  
			else {
				// Friend is not registered yet: send a Facebook app request
				String title = LSStringUtility.getStringByKey(this, "facebook.request.title");
				String message = LSStringUtility.getStringByKey(this, "facebook.request.message");
				final Activity activity = this;

				Bundle params = new Bundle();
				params.putString("method", "apprequests");
				WebDialog.RequestsDialogBuilder req = new WebDialog.RequestsDialogBuilder(
						this, Session.getActiveSession(), params);
				req.setMessage(message);
				req.setTitle(title);
				// Addresses the request to the tapped friend only, using the id saved in
				// selectedFriend.
				req.setTo(selectedFriend.getId());
				
				req.setOnCompleteListener(new WebDialog.OnCompleteListener() {
					
					// Returns to the user home whether the dialog completed, was cancelled or
					// failed, since neither values nor error is checked.
					public void onComplete(Bundle values, FacebookException error) {
						NavigationUtility.toUserHome(activity);
					}
				});
				
				req.build().show();
			}
		}

	}
	
	private void gameInvite() {
		if (checkNetwork()) {
			showProgress(this);
			GameInviteRequest request = new GameInviteRequest();
			request.setUserId2(NewGameSession.getInstance().getUserId2());
			// Sends an invite with random set to 0 and empty competition and finish-date fields,
			// using the opponent already stored in NewGameSession by the dialog callback.
			request.setRandom(0);
			request.setCompetitionId("");
			request.setMaxFinishDate("");

			GameInviteRequest[] params = { request };
			GameInviteTask backgroundTask = new GameInviteTask(
					this);
			backgroundTask.execute(params);			
		}		
	}

	private void gameInviteCompleted(GameInviteResponse response) {
		hideProgress();
		if (response.getStatus() == StatusCode.OK) {

			final Activity activity = this;
			MessageDialogDelegate delegate =  new MessageDialogDelegate () {
				public void messageDialogCallback(MessageDialog alert, Button button)
				{
					// Navigation to the user home happens only after the confirmation is closed
					// through its button.
					NavigationUtility.toUserHome(activity);
				}
			};

			String message = LSStringUtility.getStringByKey(this, "message.confirm.gameRequestSended");
			MessageDialog alert = new MessageDialog(this, delegate, message, 2);
			alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
			alert.setCancelable(false);
			alert.show();

		} else {
			// On failure the dialog callback does nothing, so the user stays on the friend list
			// and can pick again.
			MessageDialogDelegate delegate =  new MessageDialogDelegate () {
				public void messageDialogCallback(MessageDialog alert, Button button)
				{

				}
			};

			// The error text is chosen from the server's error code.
			String error = MessageUtility.getErrorMessage(this, response.getErrorCode());
			MessageDialog alert = new MessageDialog(this, delegate, error, 1);
			alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
			alert.setCancelable(false);
			alert.show();	
		}		
	}


}
