/*
 * Walks the user through every match of a tournament one at a time, records a 1, X or 2 pick on
 * each, then sends all picks to the server. The matches come from the "data" intent extra. Each
 * pick is stored on that list's match object, and index marks the match on screen. loadNextMatch
 * advances index and slides the card out; when the slide-out ends, loadNextMatchFadeIn fills the
 * card for the new index and slides it in. Once index passes the last match, saveDataRound sends
 * the picks. onTaskCompleted then opens the tournament screen and closes this one, after an error
 * dialog if the save failed.
 */
package com.evnezo.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.DataRound;
import com.evnezo.domain.request.SaveBetTournamentDataRoundRequest;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentMatch;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentUserResponse;
import com.evnezo.task.SaveBetTournamentDataRoundTask;
import com.evnezo.utility.BetterUtility;
import com.evnezo.utility.NavigationUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;

public class SendTournamentBetActivity extends BetterActivity implements View.OnClickListener, OnTaskCompleted {

	private GetBetTournamentUserResponse data;

	private Button button1, button2, buttonX;
	private TextView counter, stat1, statX, stat2;
	/**
	 * index starts at -1 so that the first loadNextMatch shows match 0. numMatches is fixed when
	 * the activity is created.
	 */
	private int index = -1, numMatches;
	private Animation animationFadeIn, animationFadeOut;
	RelativeLayout container;
	TextView resultValue, statusName, homeName, awayName;
	ImageView statusImg, homeImg, awayImg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		data = (GetBetTournamentUserResponse) getIntent().getSerializableExtra("data");
		
		index = -1;
		numMatches = data.getData().getMatches().size();

		// Both animations are created once and reused for every match. Each loadNextMatch call
		// replaces their listeners.
		animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);

		setContentView(R.layout.layout_send_tournament_bet);

		container = (RelativeLayout) findViewById(R.id.container);

		button1 = (Button) findViewById(R.id.button1);
		buttonX = (Button) findViewById(R.id.buttonX);
		button2 = (Button) findViewById(R.id.button2);

		stat1 = (TextView) findViewById(R.id.oneText);
		statX = (TextView) findViewById(R.id.icsText);
		stat2 = (TextView) findViewById(R.id.twoText);
		counter = (TextView) findViewById(R.id.counterText);

		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		buttonX.setOnClickListener(this);

		stat1.setText("");
		statX.setText("");
		stat2.setText("");
		counter.setText("");

		// mutate() gives this view its own drawable state, so the black colour does not change
		// other views that use the same rounded-corner drawable.
		counter.setBackgroundResource(R.drawable.view_rounded_corners);
		((GradientDrawable) counter.getBackground().mutate()).setColor(Color.BLACK);
		
		// Must run after stat1 to stat2 are found, because it clears them. It must also run before
		// loadNextMatch, because the fade-in writes into the team views it looks up.
		initResult();

		// With three matches the counter reads 1/3 here, then 2/3 and 3/3 after picks. With no
		// matches, index becomes 0, equals numMatches, and the save starts at once.
		loadNextMatch();

		startAds();
		startFullScreenAds();
	}

	@Override
	public void onClick(View v) {
		// A tap after the last match, or while the next one slides in, picks nothing.
		if (index >= numMatches || !animationFadeOut.hasEnded()) {
			return;
		}
		GetBetTournamentMatch match = data.getData().getMatches().get(index);
		if (v == button1) {
			match.setSymbol("1");
		} else if (v == buttonX) {
			match.setSymbol("X");
		} else if (v == button2) {
			match.setSymbol("2");
		}
		
		// After the last pick, this moves index to numMatches and saves instead of animating.
		loadNextMatch();
	}

	private void loadNextMatch() {
		index++;

		if (index < numMatches) {
			counter.setText((index + 1) + "/" + numMatches);
			
			animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				// The card's content changes only after the slide-out ends, so the old match stays
				// visible until it has left.
				public void onAnimationEnd(Animation animation) {
					container.setVisibility(View.INVISIBLE);
					loadNextMatchFadeIn();
				}
			});

			container.startAnimation(animationFadeOut);
		} else {
			saveDataRound();
		}
	}

	private void loadNextMatchFadeIn() {
		GetBetTournamentMatch match = data.getData().getMatches().get(index);
		
		homeName.setText(match.getHomeTeam().toString());
		awayName.setText(match.getAwayTeam().toString());
		
		String homeUrl = BetterUtility.getImageUrl("team", match.getHomeId());
		String awayUrl = BetterUtility.getImageUrl("team", match.getAwayId());
		
		ImageLoader.getInstance().displayImage(homeUrl, homeImg);
		ImageLoader.getInstance().displayImage(awayUrl, awayImg);
		
		// Percentages are written only when stat1 is present. statX and stat2 are then read
		// without their own null check. Otherwise the previous match's figures are cleared.
		if (match.getStat1() != null) {
			stat1.setText(match.getStat1() + "%");
			statX.setText(match.getStatX() + "%");
			stat2.setText(match.getStat2() + "%");
		} else {
			stat1.setText("");
			statX.setText("");
			stat2.setText("");
		}
		
		animationFadeIn.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				container.setVisibility(View.VISIBLE);
			}
		});

		container.startAnimation(animationFadeIn);
	}
	
	private void initResult() {
		container = (RelativeLayout) findViewById(R.id.container);
		
		resultValue = (TextView) container.findViewById(R.id.resultValue);
		statusName = (TextView) container.findViewById(R.id.statusName);
		statusImg = (ImageView) container.findViewById(R.id.statusImg);
		homeName = (TextView) container.findViewById(R.id.homeName);
		awayName = (TextView) container.findViewById(R.id.awayName);
		homeImg = (ImageView) container.findViewById(R.id.homeImg);
		awayImg = (ImageView) container.findViewById(R.id.awayImg);
		
		resultValue.setText("-");
		statusName.setText("");
		statusImg.setVisibility(View.INVISIBLE);
		homeName.setText("");
		awayName.setText("");
		stat1.setText("");
		statX.setText("");
		stat2.setText("");
	}

	/**
	 * The picks are built before the network check. With no network nothing is sent, and because
	 * index already equals numMatches, taps on the pick buttons do nothing.
	 */
	private void saveDataRound() {
		List<DataRound> dataRounds = getDataRounds();
		
		if (checkNetwork()) {
			showProgress(this);
			
			SaveBetTournamentDataRoundTask task;
			SaveBetTournamentDataRoundRequest request = new SaveBetTournamentDataRoundRequest();
			SaveBetTournamentDataRoundRequest[] params = new SaveBetTournamentDataRoundRequest[] {request};
			
			request.setTournamentId(data.getData().getTournament().getTournamentId());
			request.setDataRound(dataRounds);
			task = new SaveBetTournamentDataRoundTask(this);
			task.execute(params);
		}
		
	}
	
	/**
	 * Builds one DataRound per match, in list order, with the match id and its picked symbol. A
	 * match whose DataRound constructor throws is logged and left out, so the list can be shorter
	 * than the match count.
	 */
	public List<DataRound> getDataRounds() {
		List<DataRound> dataRounds = new ArrayList<DataRound>();
		DataRound d;
		List<GetBetTournamentMatch> matches = data.getData().getMatches();
		
		for (GetBetTournamentMatch m : matches) {
			try {
				d = new DataRound(m.getMatchId(), m.getSymbol());
				dataRounds.add(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return dataRounds;
	}

	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof GenericResponse) {
			hideProgress();
			GenericResponse resp = (GenericResponse) response;
			// Both outcomes end on the tournament screen: success at once, failure after the error
			// dialog is dismissed.
			if (resp.getStatus() == StatusCode.OK) {
				NavigationUtility.toTournament(this, data.getData().getTournament().getTournamentId());
				finish();
			} else {
				String message = LSStringUtility.getStringByKey(this, "message.error.network");
				
				MessageDialog alert = new MessageDialog(this, null, message, 1);
				alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));				
				// Back or an outside tap cannot close the dialog. Dismissing it through its button
				// triggers the listener below.
				alert.setCancelable(false);
				
				// The anonymous listener needs the activity for navigation, and inside the
				// listener `this` is the listener itself.
				final SendTournamentBetActivity activity = this;
				alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						NavigationUtility.toTournament(activity, data.getData().getTournament().getTournamentId());
						finish();
					}
				});
				alert.show();
			}
		}
	}
}
