/*
 * Shows a user's profile stats and lets the viewer add or remove that user as a friend or start a
 * game with them. onCreate reads the userId extra and calls getBetUser; the GetBetUserTask result
 * comes back through onTaskCompleted into getBetUserCompleted, which stores it in betUser and
 * fills the screen in initRankingTable. The button handlers set up there run addFriend,
 * removeFriend or gameInvite, each showing progress and starting a task that reports to the same
 * onTaskCompleted. A finished friend change calls getBetUser again, so the screen is rebuilt from
 * fresh server data.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.BetterApplication;
import com.evnezo.R;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.dialog.MessageDialogDelegate;
import com.evnezo.dialog.SelectMessageDialog;
import com.evnezo.dialog.SelectMessageDialogDelegate;
import com.evnezo.domain.request.AddFriendRequest;
import com.evnezo.domain.request.GameInviteRequest;
import com.evnezo.domain.request.GetBetUserRequest;
import com.evnezo.domain.request.RemoveFriendRequest;
import com.evnezo.domain.response.AddFriendResponse;
import com.evnezo.domain.response.GameInviteResponse;
import com.evnezo.domain.response.RemoveFriendResponse;
import com.evnezo.domain.response.getbetuser.GetBetUserResponse;
import com.evnezo.session.NewGameSession;
import com.evnezo.task.AddFriendTask;
import com.evnezo.task.GameInviteTask;
import com.evnezo.task.GetBetUserTask;
import com.evnezo.task.RemoveFriendTask;
import com.evnezo.utility.BetterUtility;
import com.evnezo.utility.MessageUtility;
import com.evnezo.utility.NavigationUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;

public class UserActivity extends BetterActivity implements
		OnTaskCompleted {

	/**
	 * Id of the profile being shown, taken from the intent; every request sent from this screen
	 * targets it.
	 */
	private String userId = null;

	/**
	 * Latest OK profile response; initRankingTable reads all its labels from it, so it must be set
	 * before that method runs.
	 */
	private GetBetUserResponse betUser = null;

	/**
	 * Counts getBetUser calls that passed the network check; the progress dialog is shown only
	 * when it is 1, so reloads after a friend change run without one.
	 */
	int count = 0;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.layout_user);

		// get userId from intent
		this.userId = (String) this.getIntent().getSerializableExtra(
				"userId");

		this.startAds();

		// get bet user
		this.getBetUser();
	}

	/**
	 * Only called from getBetUserCompleted after an OK status has been stored in betUser.
	 */
	private void initRankingTable() {

		final UserActivity activity = this;

		TextView nickname = (TextView) findViewById(R.id.nickname);
		ImageView userImg = (ImageView) findViewById(R.id.userImg);
		TextView ranking = (TextView) findViewById(R.id.ranking);
		Button leftButton = (Button) findViewById(R.id.leftButton);
		Button rightButton = (Button) findViewById(R.id.rightButton);

		// field
		TextView f1 = (TextView) findViewById(R.id.f1b);
		TextView f2 = (TextView) findViewById(R.id.f2b);
		TextView f3 = (TextView) findViewById(R.id.f3b);
		TextView f4 = (TextView) findViewById(R.id.f4b);
		TextView f5 = (TextView) findViewById(R.id.f5b);
		TextView f6 = (TextView) findViewById(R.id.f6b);
		TextView f7 = (TextView) findViewById(R.id.f7b);
		TextView f8 = (TextView) findViewById(R.id.f8b);

		TextView f0 = (TextView) findViewById(R.id.f0b);

		// Numbers are joined with "" to make text, because setText(int) would treat the value as a
		// string resource id.
		f1.setText(betUser.getData().getPoints() + "");
		f2.setText(betUser.getData().getNumWin() + "");
		f3.setText(betUser.getData().getNumNull() + "");
		f4.setText(betUser.getData().getNumLose() + "");
		f5.setText(betUser.getData().getNumMatches() + "");
		f6.setText(betUser.getData().getNumMatchesOk() + "");
		f7.setText(betUser.getData().getNumMatchesKo() + "");
		f8.setText(betUser.getData().getNumGames() + "");
		f0.setText(betUser.getData().getPerc() + "%");

		ranking.setText(betUser.getData().getRanking() + "");

		// Uppercased with the device's default locale, so case rules follow the device language.
		nickname.setText(betUser.getData().getNickname().toUpperCase(Locale.getDefault()));

		String imageUrl = BetterUtility.getImageUrl("user", betUser.getData()
				.getUserId());

		ImageLoader.getInstance().displayImage(imageUrl, userImg);

		// prop comes from BetterActivity; its "userId" is compared case-insensitively with the
		// shown user to detect the viewer's own profile.
		String loggedUserId = (String) this.prop.getProperty("userId");

		// get logged user
		if (loggedUserId.equalsIgnoreCase(this.userId)) {

			leftButton.setText(LSStringUtility.getStringByKey(this,
					"button.addFriend"));
			leftButton.setEnabled(false);
			leftButton.setBackgroundResource(R.drawable.button_gray);

			rightButton.setText(LSStringUtility.getStringByKey(this,
					"button.newGame"));
			rightButton.setEnabled(false);
			rightButton.setBackgroundResource(R.drawable.button_gray);

		}
		// get other user
		else {

			// leftButton
			if ("1".equalsIgnoreCase(betUser.getData().getIsWaitingFriend())) {
				leftButton.setText(LSStringUtility.getStringByKey(this,
						"button.waitingFriend"));
				leftButton.setBackgroundResource(R.drawable.button_gray);
				leftButton.setEnabled(false);
			} else {

				leftButton.setEnabled(true);
				// The right button is enabled only in this branch; its look and listener are still
				// decided by the waiting-game check below.
				rightButton.setEnabled(true);

				// An existing friendship makes the left button a red remove action, otherwise a
				// green add action; setOnClickListener replaces any listener from an earlier
				// refresh.
				if ("1".equalsIgnoreCase(betUser.getData().getIsFriend())) {
					leftButton.setText(LSStringUtility.getStringByKey(this,
							"button.removeFriend"));
					leftButton.setBackgroundResource(R.drawable.button_red);
					leftButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							UserActivity.this.removeFriend();
						}
					});
				} else {
					leftButton.setText(LSStringUtility.getStringByKey(this,
							"button.addFriend"));
					leftButton.setBackgroundResource(R.drawable.button_green);
					leftButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							UserActivity.this.addFriend();
						}
					});
				}
			}

			// rightButton
			if ("1".equalsIgnoreCase(betUser.getData().getIsWaitingGame())) {
				rightButton.setEnabled(false);
				rightButton.setBackgroundResource(R.drawable.button_gray);
				rightButton.setText(LSStringUtility.getStringByKey(this,
						"button.waitingGame"));
			} else {
				rightButton.setText(LSStringUtility.getStringByKey(this,
						"button.newGame"));
				rightButton.setBackgroundResource(R.drawable.button_green);
				rightButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String text = LSStringUtility.getStringByKey(activity,
								"standardfriends.customGame");
						SelectMessageDialogDelegate delegate = new SelectMessageDialogDelegate() {
							public void selectMessageDialogCallback(
									Button selectedButton, int idSelectedButton) {
								// Both choices first record the shown user as userId2 in
								// NewGameSession; id 1 opens game settings, any other id sends an
								// invite through gameInvite.
								if (idSelectedButton == 1) {
									NewGameSession.getInstance().setUserId2(
											activity.userId);
									NavigationUtility
											.toGameSetting(activity);
								} else {
									NewGameSession.getInstance().setUserId2(
											activity.userId);
									UserActivity.this.gameInvite();
								}
							}
						};
						SelectMessageDialog alert = new SelectMessageDialog(
								activity, delegate, text);
						alert.setOkButtonText(LSStringUtility.getStringByKey(
								activity, "button.yes"));
						alert.setKoButtonText(LSStringUtility.getStringByKey(
								activity, "button.no.random"));
						alert.setImageViewByResId(R.drawable.logo);
						alert.setCancelable(false);
						alert.show();

					}
				});
			}

		}

	}

	/**
	 * count rises whenever the network check passes, even if no request follows; the request is
	 * sent only while BetterApplication reports a UserHomeActivity as the current activity.
	 */
	private void getBetUser() {
		if (this.checkNetwork()) {
			count++;
			Activity currentActivity = BetterApplication.currentActivity();
			if (currentActivity != null) {
				if (currentActivity instanceof UserHomeActivity) {
					if (count <= 1) {
						this.showProgress(this);
					}
					GetBetUserRequest request = new GetBetUserRequest();
					request.setUserId(this.userId);
					GetBetUserRequest[] params = { request };
					GetBetUserTask task = new GetBetUserTask(this);
					task.execute(params);
				}
			}
		}
	}

	/**
	 * Dispatches on the response's runtime type and ignores any other type; exceptions from the
	 * handlers are caught and printed, so they do not leave this method.
	 */
	public void onTaskCompleted(final Object returnObject)
			throws RuntimeException {

		try {

			if (returnObject instanceof GetBetUserResponse) {
				this.getBetUserCompleted((GetBetUserResponse) returnObject);
			} else if (returnObject instanceof GameInviteResponse) {
				this.gameInviteCompleted((GameInviteResponse) returnObject);
			} else if (returnObject instanceof AddFriendResponse) {
				this.addFriendCompleted((AddFriendResponse) returnObject);
			} else if (returnObject instanceof RemoveFriendResponse) {
				this.removeFriendCompleted((RemoveFriendResponse) returnObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Applies the response only under the same current-activity check getBetUser made; a non-OK
	 * status shows a generic error dialog and leaves betUser as it was.
	 */
	private void getBetUserCompleted(final GetBetUserResponse response) {

		Activity currentActivity = BetterApplication.currentActivity();
		if (currentActivity != null) {
			if (currentActivity instanceof UserHomeActivity) {

				this.hideProgress();

				if (response.getStatus() == StatusCode.OK) {
					this.betUser = response;
					this.initRankingTable();
				} else {
					String message = LSStringUtility.getStringByKey(this,
							"message.error");
					MessageDialog alert = new MessageDialog(this, null, message,
							1);
					alert.setButtonText(LSStringUtility.getStringByKey(this,
							"button.ok"));
					alert.setCancelable(false);
					alert.show();
				}

			}
		}

	}

	/**
	 * Invites the shown user with the random flag set to 1; reached from the new-game dialog's
	 * non-1 choice.
	 */
	private void gameInvite() {
		if (this.checkNetwork()) {
			this.showProgress(this);
			GameInviteRequest request = new GameInviteRequest();
			request.setUserId2(this.userId);
			request.setRandom(1);
			GameInviteRequest[] params = { request };
			GameInviteTask task = new GameInviteTask(this);
			task.execute(params);
		}
	}

	/**
	 * On OK, tapping the confirmation dialog's button goes to the user home; on failure the error
	 * code is turned into text by MessageUtility and the empty callback keeps the user on this
	 * screen.
	 */
	private void gameInviteCompleted(final GameInviteResponse response) {
		this.hideProgress();
		if (response.getStatus() == StatusCode.OK) {
			final BetterActivity activity = this;
			MessageDialogDelegate delegate = new MessageDialogDelegate() {
				public void messageDialogCallback(MessageDialog alertDialog,
						Button clickedButton) {
					NavigationUtility.toUserHome(activity);
				}
			};
			String message = LSStringUtility.getStringByKey(this,
					"message.confirm.gameRequestSended");
			MessageDialog alert = new MessageDialog(this, delegate, message, 2);
			alert.setButtonText(LSStringUtility
					.getStringByKey(this, "button.ok"));
			alert.setCancelable(false);
			alert.show();
		} else {
			MessageDialogDelegate delegate = new MessageDialogDelegate() {
				public void messageDialogCallback(MessageDialog alertDialog,
						Button clickedButton) {
				}
			};
			String message = MessageUtility.getErrorMessage(this,
					response.getErrorCode());
			MessageDialog alert = new MessageDialog(this, delegate, message, 1);
			alert.setButtonText(LSStringUtility
					.getStringByKey(this, "button.ok"));
			alert.setCancelable(false);
			alert.show();
		}
	}

	private void addFriend() {
		if (this.checkNetwork()) {
			this.showProgress(this);
			AddFriendRequest request = new AddFriendRequest();
			AddFriendRequest[] params = { request };
			request.setUserId2(this.userId);
			AddFriendTask task = new AddFriendTask(this);
			task.execute(params);
		}
	}

	/**
	 * The response status is not checked; the profile is requested again so the buttons show the
	 * friend state the server now reports.
	 */
	private void addFriendCompleted(final AddFriendResponse response) {

		this.hideProgress();

		try {

			this.getBetUser();

		} catch (Exception e) {
			// Reached only if starting the reload throws; shows a generic error message.
			MessageDialog alert = new MessageDialog(this,
					LSStringUtility.getStringByKey(this, "message.error"), 1);
			alert.show();
		}

	}

	private void removeFriend() {
		if (this.checkNetwork()) {
			this.showProgress(this);
			RemoveFriendRequest request = new RemoveFriendRequest();
			RemoveFriendRequest[] params = { request };
			request.setUserId2(this.userId);
			RemoveFriendTask task = new RemoveFriendTask(this);
			task.execute(params);
		}
	}

	/**
	 * Mirrors addFriendCompleted: closes the dialog from removeFriend and reloads the profile
	 * whatever the response status.
	 */
	private void removeFriendCompleted(final RemoveFriendResponse response) {

		this.hideProgress();

		try {

			this.getBetUser();

		} catch (Exception e) {
			MessageDialog alert = new MessageDialog(this,
					LSStringUtility.getStringByKey(this, "message.error"), 1);
			alert.show();
		}

	}

}
