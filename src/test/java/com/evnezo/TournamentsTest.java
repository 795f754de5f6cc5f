/*
 * End-to-end tests of the tournament list, bet, ranking and player screens, run under Robolectric
 * against the local service that StandIn starts. Each test signs in a new player, then builds each
 * screen from the intent caught with next(). It polls with waitFor because every screen loads its
 * data in the background. The bet() helper steps through the bet screen one match at a time, and
 * picks() reads the saved bet back from the service to confirm what the screen sent.
 */
package com.evnezo;

import static com.evnezo.StandIn.icon;
import static com.evnezo.StandIn.next;
import static com.evnezo.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnezo.activity.SendTournamentBetActivity;
import com.evnezo.activity.TournamentActivity;
import com.evnezo.activity.TournamentUserActivity;
import com.evnezo.activity.TournamentUsersActivity;
import com.evnezo.activity.TournamentsTabActivity;
import com.evnezo.activity.UserHomeActivity;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentMatch;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentUserResponse;

import flexjson.JSONDeserializer;

import java.util.List;
import java.util.Map;

import org.fensatia.lslibrary.LSProperty;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tournament list, a tournament bet, the tournament ranking and a player's picks,
 * through the real screens against the stand-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentsTest {

	@Before
	public void setUp() throws Exception {
		// start() is a no-op once the service answers.
		StandIn.start();
	}

	/** Home's tournaments button, both tabs (name, date, players, played mark, badge), tap → tournament. */
	@Test
	public void tournamentList() throws Exception {
		// A fresh player who has already bet on the open tournament 1.
		String token = (String) StandIn.signIn(StandIn.newPlayer("tlist")).get("token");
		// Posts a bet on match 1004 of tournament 1 straight to the service, so the list must show
		// this player as having played.
		StandIn.call("method=saveBetTournamentDataRound&tournamentId=1&token=" + token + "&dataRound="
				+ java.net.URLEncoder.encode("[{\"matchId\":\"1004\",\"symbol\":\"1\"}]", "UTF-8"));
		ActivityController<UserHomeActivity> home = Robolectric.buildActivity(UserHomeActivity.class).setup();
		home.get().findViewById(R.id.tournamentsButton).performClick();
		Intent toTabs = next(home.get(), TournamentsTabActivity.class);
		// Home is paused before the tabs are built, as happens when a new screen covers it.
		home.pause();
		TournamentsTabActivity tabs = Robolectric.buildActivity(TournamentsTabActivity.class, toTabs).setup().get();

		// list() waits for the first tab's fragment and for an adapter with more than one entry.
		ListView open = list(tabs, 0);
		View row = open.getAdapter().getView(1, null, open);
		assertEquals("Italian League - Round 2", text(row, R.id.titleText));
		// Only the shape dd/dd/dddd dd:dd is checked, not the value.
		assertTrue(text(row, R.id.subtitleText).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
		// At least this player is counted.
		assertTrue(Integer.parseInt(text(row, R.id.icoText)) >= 1);
		assertEquals(R.drawable.ico_checked_user, icon(row, R.id.icoImage));
		assertEquals(Color.GREEN, badge(row));
		assertTrue(text(row, R.id.detailText).endsWith("D"));

		// Kept so that its badge is checked again after a red row is built, which shows the rows
		// do not share one colour state.
		View openRow = row;
		ListView done = list(tabs, 1);
		row = done.getAdapter().getView(1, null, done);
		assertEquals("English League - Round 1", text(row, R.id.titleText));
		assertEquals("3", text(row, R.id.icoText));
		assertEquals(R.drawable.ico_user, icon(row, R.id.icoImage));
		assertEquals(Color.RED, badge(row));
		assertEquals(Color.GREEN, badge(openRow));

		// The tap goes through the list's item listener, and the started intent must carry
		// tournamentId "1".
		open.performItemClick(null, 1, 0);
		assertEquals("1", next(tabs, TournamentActivity.class).getStringExtra("tournamentId"));
	}

	/** A fresh player bets 1/X/2 on tournament 1's matches; back on the tournament the picks show. */
	@Test
	public void tournamentBet() throws Exception {
		String name = StandIn.newPlayer("tbet");
		StandIn.signIn(name);
		TournamentActivity t = tournament("1");
		assertEquals("Italian League - Round 2", text(t, R.id.nameV));
		assertEquals("3", text(t, R.id.matchesV));
		// Before betting, play is visible and the ranking button is hidden.
		assertEquals(View.VISIBLE, t.findViewById(R.id.playButton).getVisibility());
		assertEquals(View.INVISIBLE, t.findViewById(R.id.usersButton).getVisibility());

		// A tournament with no matches yet: its name, and no list.
		TournamentActivity none = tournament("1");
		// A hand-made response is fed straight to onTaskCompleted, without the service, to show
		// that an empty match list hides the list.
		none.onTaskCompleted(new JSONDeserializer<GetBetTournamentUserResponse>().deserialize("{\"status\":1,\"data\":"
				+ "{\"tournament\":{\"tournamentId\":\"9\",\"name\":\"Cup\"},\"sended\":\"0\",\"matches\":[]}}", GetBetTournamentUserResponse.class));
		assertEquals("Cup", text(none, R.id.nameV));
		assertEquals(View.INVISIBLE, none.findViewById(R.id.listView).getVisibility());

		// Bets 1, X and 2 on the three matches in order.
		SendTournamentBetActivity bet = bet(t, R.id.button1, R.id.buttonX, R.id.button2);
		// After sending, the bet screen starts the tournament screen again and finishes.
		Intent back = StandIn.waitFor(() -> shadowOf(bet).getNextStartedActivity());
		assertEquals(TournamentActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(bet.isFinishing());

		t = Robolectric.buildActivity(TournamentActivity.class, back).setup().get();
		// Copied to a final local for use in the lambda.
		TournamentActivity shown = t;
		StandIn.waitFor(() -> text(shown, R.id.nameV).length() > 0);
		// After betting, the two buttons swap: ranking is shown and play is hidden.
		assertEquals(View.VISIBLE, t.findViewById(R.id.usersButton).getVisibility());
		assertEquals(View.INVISIBLE, t.findViewById(R.id.playButton).getVisibility());
		ListView matches = (ListView) t.findViewById(R.id.listView);
		for (int i = 1; i <= 3; i++) {
			// Each of the three match rows now shows the player's pick image.
			assertEquals(View.VISIBLE, matches.getAdapter().getView(i, null, matches).findViewById(R.id.user1Image).getVisibility());
		}
		t.findViewById(R.id.usersButton).performClick();
		assertEquals("1", next(t, TournamentUsersActivity.class).getStringExtra("tournamentId"));
		// The service must hold the three symbols in the order they were tapped.
		List<Map<String, Object>> held = picks(name);
		assertEquals("1", held.get(0).get("symbol"));
		assertEquals("X", held.get(1).get("symbol"));
		assertEquals("2", held.get(2).get("symbol"));
	}

	/** Completed tournament 2 offers only the ranking: players by points, then Peach's picks and counts. */
	@Test
	public void rankingAndPlayerPicks() throws Exception {
		StandIn.signIn(StandIn.newPlayer("trank"));
		TournamentActivity t = tournament("2");
		// The completed tournament hides play.
		assertEquals(View.INVISIBLE, t.findViewById(R.id.playButton).getVisibility());
		t.findViewById(R.id.usersButton).performClick();
		Intent toUsers = next(t, TournamentUsersActivity.class);
		TournamentUsersActivity users = Robolectric.buildActivity(TournamentUsersActivity.class, toUsers).setup().get();
		ListView list = (ListView) users.findViewById(R.id.listView);
		// Waits for more than one entry, since the ranking loads in the background.
		StandIn.waitFor(() -> list.getAdapter().getCount() > 1);
		// Each entry is name, points, rank; points 3, 2 and 1 give ranks 1, 2 and 3.
		String[][] expected = { { "Luigi", "3", "1" }, { "Mario", "2", "2" }, { "Peach", "1", "3" } };
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i + 1, null, list);
			assertEquals(expected[i][0], text(row, R.id.usernameText));
			assertEquals(expected[i][1], text(row, R.id.pointsText));
			assertEquals(expected[i][2], text(row, R.id.rankingText));
		}

		// Position 3 is the third-ranked player, whose intent carries userId "3".
		list.performItemClick(null, 3, 0);
		Intent toUser = next(users, TournamentUserActivity.class);
		assertEquals("3", toUser.getStringExtra("userId"));
		TournamentUserActivity user = Robolectric.buildActivity(TournamentUserActivity.class, toUser).setup().get();
		StandIn.waitFor(() -> text(user, R.id.nickname).length() > 0);
		assertEquals("Peach", text(user, R.id.nickname));
		// Counts of correct, pending and wrong picks: 1, 0 and 2.
		assertEquals("1", text(user, R.id.ok));
		assertEquals("0", text(user, R.id.waiting));
		assertEquals("2", text(user, R.id.ko));
		ListView matches = (ListView) user.findViewById(R.id.listView);
		View first = matches.getAdapter().getView(1, null, matches);
		assertEquals(View.VISIBLE, first.findViewById(R.id.user1Image).getVisibility());
		// The first match's status icon is the KO one.
		assertEquals(R.drawable.ico_status_ko, shadowOf(((ImageView) first.findViewById(R.id.status1Image)).getDrawable()).getCreatedFromResId());
		// Back goes to the ranking of tournament "2".
		user.onBackPressed();
		assertEquals("2", next(user, TournamentUsersActivity.class).getStringExtra("tournamentId"));
	}

	/** The service refuses the bet (session gone): the network message, and its OK leads back to the tournament. */
	@Test
	public void refusedBetShowsMessage() throws Exception {
		StandIn.signIn(StandIn.newPlayer("tfail"));
		TournamentActivity t = tournament("1");
		// Overwriting the stored token makes the service refuse the bet.
		new LSProperty(t, "iBetterPrefs").addProperty("token", "expired");
		SendTournamentBetActivity bet = bet(t, R.id.button1, R.id.button1, R.id.button1);
		// Waits until the latest dialog is the message dialog, which cannot be cancelled.
		Dialog d = StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog ? ShadowDialog.getLatestDialog() : null);
		assertEquals("No network connection.", text(d.findViewById(R.id.messageText)));
		assertFalse(shadowOf(d).isCancelable());
		// Its button leads back to tournament 1, and the bet screen finishes.
		d.findViewById(R.id.button).performClick();
		Intent back = StandIn.waitFor(() -> shadowOf(bet).getNextStartedActivity());
		assertEquals(TournamentActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("1", back.getStringExtra("tournamentId"));
		assertTrue(bet.isFinishing());
	}

	/** An unknown tournament: the tournament screen and the ranking each say "Errore". */
	@Test
	public void unknownTournamentShowsErrore() throws Exception {
		StandIn.signIn(StandIn.newPlayer("terr"));
		// Id 99 is asked of both the tournament screen and the ranking.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TournamentActivity.class).putExtra("tournamentId", "99");
		Robolectric.buildActivity(TournamentActivity.class, i).setup();
		assertEquals("Errore", StandIn.waitFor(() -> alertMessage()));
		// Reset so that the second wait cannot see the first alert.
		ShadowAlertDialog.reset();
		i.setClass(RuntimeEnvironment.getApplication(), TournamentUsersActivity.class);
		Robolectric.buildActivity(TournamentUsersActivity.class, i).setup();
		assertEquals("Errore", StandIn.waitFor(() -> alertMessage()));
	}

	private static String alertMessage() {
		AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
		// Concatenating with "" turns the CharSequence message into a String.
		return a == null ? null : "" + shadowOf(a).getMessage();
	}

	/** Play, then on each match in turn: wait until it shows (teams, "i/n"), tap the button. */
	private static SendTournamentBetActivity bet(TournamentActivity t, int... buttons) throws Exception {
		t.findViewById(R.id.playButton).performClick();
		Intent toBet = next(t, SendTournamentBetActivity.class);
		SendTournamentBetActivity bet = Robolectric.buildActivity(SendTournamentBetActivity.class, toBet).setup().get();
		// The expected teams are read from the same serialized "data" extra that the bet screen
		// received.
		List<GetBetTournamentMatch> m = ((GetBetTournamentUserResponse) toBet.getSerializableExtra("data")).getData().getMatches();
		for (int i = 0; i < buttons.length; i++) {
			String home = m.get(i).getHomeTeam();
			// Waits until match i is showing, since the screen moves on after a slide.
			StandIn.waitFor(() -> text(bet, R.id.homeName).equals(home));
			assertEquals(m.get(i).getAwayTeam(), text(bet, R.id.awayName));
			// The counter reads position over total, e.g. the second of three matches shows "2/3".
			assertEquals((i + 1) + "/" + m.size(), text(bet, R.id.counterText));
			bet.findViewById(buttons[i]).performClick();
			// A second tap while the next match slides in, or after the last, picks nothing.
			bet.findViewById(R.id.button2).performClick();
		}
		return bet;
	}

	private static TournamentActivity tournament(String id) throws Exception {
		// Opens the tournament screen for the given id and waits until its name has loaded.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TournamentActivity.class).putExtra("tournamentId", id);
		TournamentActivity t = Robolectric.buildActivity(TournamentActivity.class, i).setup().get();
		StandIn.waitFor(() -> text(t, R.id.nameV).length() > 0);
		return t;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> picks(String player) throws Exception {
		// Always reads tournament 1, as the player itself, by its own user id.
		Map<String, Object> data = (Map<String, Object>) StandIn.call(player, "getBetTournamentUser&tournamentId=1&userId=" + StandIn.id(player)).get("data");
		return (List<Map<String, Object>>) data.get("matches");
	}

	private static ListView list(TournamentsTabActivity tabs, int page) throws Exception {
		// Looks the fragment up under the pager's tag "android:switcher:<pagerId>:<position>" and
		// waits until it is added.
		Fragment f = StandIn.waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page));
		ListView l = (ListView) f.getView().findViewById(R.id.listView);
		// Waits for an adapter with more than one entry.
		StandIn.waitFor(() -> l.getAdapter() != null && l.getAdapter().getCount() > 1);
		return l;
	}

	private static int badge(View row) {
		// The badge's background must be a GradientDrawable; its colour state list's default
		// colour is returned.
		return ((GradientDrawable) row.findViewById(R.id.detailText).getBackground()).getColor().getDefaultColor();
	}
}
