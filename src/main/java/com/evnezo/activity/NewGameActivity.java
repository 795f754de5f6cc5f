/*
 * Offers three ways to start a new game (Facebook friends, standard friends or a random opponent)
 * as a list under a titled header. Each entry carries one of the string id constants. The click
 * handler compares the tapped item's id against them to choose a screen or, for a random opponent,
 * to run AddRandomGameTask with this activity as its listener. onCreate also resets the shared
 * NewGameSession singleton, and both back and task completion lead to the user home screen.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.evnezo.R;
import com.evnezo.adapter.NewGameAdapter;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.dialog.MessageDialogDelegate;
import com.evnezo.domain.MenuItem;
import com.evnezo.domain.request.AddRandomGameRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.session.NewGameSession;
import com.evnezo.task.AddRandomGameTask;
import com.evnezo.utility.NavigationUtility;

import java.util.ArrayList;
import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;

public class NewGameActivity extends BetterActivity implements OnTaskCompleted {

	/**
	 * These strings are the MenuItem ids matched in the click handler with equalsIgnoreCase, so
	 * the order the entries are listed in does not affect routing.
	 */
	public static String FACEBOOK_FRIENDS = "1";
	public static String STANDARD_FRIENDS = "2";
	public static String RANDOM_OPPONENT = "3";

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_newgame);
		getSupportActionBar().setHomeButtonEnabled(true);

		startAds();

		listView = (ListView) findViewById(R.id.listView);

		final Activity activity = this;

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				// The header was added before the adapter, so getItemAtPosition already accounts
				// for it; routing then goes by the item's id, not its position.
				MenuItem item = (MenuItem) listView.getItemAtPosition(position);

				if (item.getId().equalsIgnoreCase(STANDARD_FRIENDS)) {
					NavigationUtility.toStandardFriends(activity);
				} else if (item.getId().equalsIgnoreCase(FACEBOOK_FRIENDS)) {
					// Facebook friends are offered only when there is an open Facebook session;
					// otherwise a dialog explains this, and its button sends the user home.
					Session session = Session.getActiveSession();

					if (session != null && session.isOpened()) {
						NavigationUtility.toFacebookFriends(activity);
					} else {
						MessageDialogDelegate dialogDelegate = new MessageDialogDelegate() {
							@Override
							public void messageDialogCallback(
									MessageDialog messageDialog, Button button) {
								NavigationUtility.toUserHome(activity);
							}
						};

						String message = LSStringUtility
								.getStringByKey(
										activity,
										"message.warning.facebookSessionRequired");
						MessageDialog alert = new MessageDialog(activity,
								dialogDelegate, message, 0);
						alert.setButtonText(LSStringUtility.getStringByKey(
								activity, "button.ok"));
						// The dialog cannot be dismissed with back, so its button callback is the
						// only way out of it.
						alert.setCancelable(false);
						alert.show();
					}
				} else if (item.getId().equalsIgnoreCase(RANDOM_OPPONENT)) {
					addRandomGame();
				}
			}

		});

		LayoutInflater inflater = getLayoutInflater();

		ViewGroup header = (ViewGroup) inflater.inflate(
				R.layout.cell_header_layout, listView, false);
		TextView title = (TextView) header.findViewById(R.id.titleText);
		title.setText(LSStringUtility.getStringByKey(this,
				"newgame.selectFriendType"));
		listView.addHeaderView(header, null, false);

		List<MenuItem> friendsItems = new ArrayList<MenuItem>();
		friendsItems.add(new MenuItem(FACEBOOK_FRIENDS, LSStringUtility
				.getStringByKey(this, "newgame.facebookFriends"), "",
				R.drawable.ico_facebook_menu));

		friendsItems.add(new MenuItem(STANDARD_FRIENDS, LSStringUtility
				.getStringByKey(this, "newgame.standardFriends"), "",
				R.drawable.logo));

		friendsItems.add(new MenuItem(RANDOM_OPPONENT, LSStringUtility
				.getStringByKey(this, "newgame.randomOpponent"), "",
				R.drawable.ico_random_menu));

		NewGameAdapter adapter = new NewGameAdapter(getBaseContext(),
				R.layout.cell_newgame_layout, friendsItems);

		listView.setAdapter(adapter);

		// Resets the shared NewGameSession singleton every time this screen is created.
		NewGameSession.getInstance().clean();
	}

	/**
	 * Shows the progress indicator and runs AddRandomGameTask; the indicator is hidden in
	 * addRandomGameCompleted.
	 */
	protected void addRandomGame() {
		showProgress(this);

		AddRandomGameRequest request = new AddRandomGameRequest();
		AddRandomGameRequest[] params = { request };
		AddRandomGameTask task = new AddRandomGameTask(this);
		task.execute(params);
	}

	@Override
	public void onBackPressed() {
		NavigationUtility.toUserHome(this);
	}

	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		// Only GenericResponse instances reach addRandomGameCompleted; other results are ignored.
		if (response instanceof GenericResponse) {
			addRandomGameCompleted((GenericResponse) response);
		}
	}

	/**
	 * Hides the progress indicator and goes to the user home screen whatever status the response
	 * carries.
	 */
	private void addRandomGameCompleted(GenericResponse response) {
		hideProgress();

		NavigationUtility.toUserHome(this);
	}

}
