/*
 * Drives the app's game screens under Robolectric. Each test sets up players, invites and bets
 * directly on StandIn with call and bet, signs a player in, builds the real activities and reads
 * back what their lists and dialogs draw. Setup restarts StandIn and clears the shared GameSession
 * singleton so one test's game cannot leak into the next. Every home screen built is kept in homes
 * so tearDown can pause it. The helpers turn a ListAdapter into row strings, hand a picker
 * activity's result back to its caller, tap a day in the Caldroid calendar, and read a player's
 * picks from the service so tests can wait on what the app sent.
 */
package com.evnezo;

import static com.evnezo.StandIn.bet;
import static com.evnezo.StandIn.call;
import static com.evnezo.StandIn.dialog;
import static com.evnezo.StandIn.dialogText;
import static com.evnezo.StandIn.firstGame;
import static com.evnezo.StandIn.icon;
import static com.evnezo.StandIn.list;
import static com.evnezo.StandIn.next;
import static com.evnezo.StandIn.open;
import static com.evnezo.StandIn.prop;
import static com.evnezo.StandIn.string;
import static com.evnezo.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.activity.CompetitionsActivity;
import com.evnezo.activity.GameActivity;
import com.evnezo.activity.GameRequestSendedActivity;
import com.evnezo.activity.GameSendActivity;
import com.evnezo.activity.GameSettingActivity;
import com.evnezo.activity.LastGamesActivity;
import com.evnezo.activity.NewGameActivity;
import com.evnezo.activity.NumberOfMatchActivity;
import com.evnezo.activity.PreviewGameActivity;
import com.evnezo.activity.StandardFriendsActivity;
import com.evnezo.activity.UserActivity;
import com.evnezo.activity.UserHomeActivity;
import com.evnezo.adapter.ext.GamesAdapterItem;
import com.evnezo.session.GameSession;
import com.evnezo.session.NewGameSession;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.DateGridFragment;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.fensatia.lslibrary.LSProperty;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home, new games, bets and game history through the real screens against the stand-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/**
	 * Holds every UserHomeActivity controller a test builds, through home() or directly, so that
	 * each stays reachable until tearDown pauses it.
	 */
	private final List<ActivityController<UserHomeActivity>> homes = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// GameSession is a process-wide singleton, so the previous test's game would otherwise
		// still be loaded when the next screen reads it.
		GameSession.getInstance().clean();
	}

	@After
	public void tearDown() {
		// onPause cancels the home screen's 20 s timer.
		for (ActivityController<UserHomeActivity> c : homes) {
			c.pause();
		}
	}

	@Test
	public void homeShowsWaitingRowsAndCurrentGames() throws Exception {
		// a invites b, which stays pending and shows as one request sent. c invites a three times
		// and a accepts each, giving a three current games.
		String a = StandIn.newPlayer("ha"), b = StandIn.newPlayer("hb"), c = StandIn.newPlayer("hc");
		call(a, "gameInvite&userId2=" + StandIn.id(b));
		List<String> games = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			call(c, "gameInvite&userId2=" + StandIn.id(a));
			call(a, "acceptRequest&type=2&userId2=" + StandIn.id(c));
		}
		// The gameIds are collected in the order getGames reports currentGames, which is also the
		// order the expected home rows use.
		for (Object g : (List<?>) call(a, "getGames").get("currentGames")) {
			games.add((String) ((Map<?, ?>) g).get("gameId"));
		}
		// The bets put the three games in three states: game 0 has picks from both sides, game 1
		// only from a, and game 2 from nobody. That yields results, opponent and bets in that
		// order.
		bet(a, games.get(0), "1");
		bet(c, games.get(0), "1");
		bet(a, games.get(1), "1");
		StandIn.signIn(a);
		List<String> rows = rows(home());
		assertEquals("[WAITING, Waiting | 1 requests sent, CURRENT GAMES, Game with " + c + " | Waiting for the results, "
				+ "Game with " + c + " | Waiting for your opponent, Game with " + c + " | Place your bets]", rows.toString());
	}

	@Test
	public void homeAsksToAcceptOrRejectIncomingRequests() throws Exception {
		// b sends a friend request and c sends two game invites. Signing a in then shows one
		// dialog per request, and they are answered in the order they appear.
		String a = StandIn.newPlayer("ra"), b = StandIn.newPlayer("rb"), c = StandIn.newPlayer("rc");
		call(b, "addFriend&userId2=" + StandIn.id(a));
		call(c, "gameInvite&userId2=" + StandIn.id(a));
		call(c, "gameInvite&userId2=" + StandIn.id(a));
		StandIn.signIn(a);
		UserHomeActivity home = home();
		// Accepts the friend, rejects the first invite and accepts the second. The asserts then
		// check one game, one friend, nothing pending on c's side and no request left for a.
		dialog(b + " wants to be your friend.").findViewById(R.id.okButton).performClick();
		dialog(c + " challenges you to a game.").findViewById(R.id.koButton).performClick();
		dialog(c + " challenges you to a game.").findViewById(R.id.okButton).performClick();
		// Accepting reaches the list only after a reload, so the test waits for the new row before
		// comparing the whole list.
		StandIn.waitFor(() -> rows(home).contains("Game with " + c + " | Place your bets"));
		assertEquals("[CURRENT GAMES, Game with " + c + " | Place your bets]", rows(home).toString());
		assertEquals(b, ((Map<?, ?>) ((List<?>) call(a, "getFriends").get("data")).get(0)).get("nickname"));
		assertEquals(0, ((List<?>) call(c, "getGameRequestSended").get("data")).size());
		assertNull(call(a, "getNextRequest").get("data"));
	}

	@Test
	public void randomOpponentWaitsOnHomeUntilPaired() throws Exception {
		String x = StandIn.newPlayer("qx"), y = StandIn.newPlayer("qy");
		StandIn.signIn(x);
		// x has no games yet, so the home shows noDataView, and tapping it opens NewGameActivity.
		UserHomeActivity empty = home();
		View noData = empty.findViewById(R.id.noDataView);
		assertEquals(View.VISIBLE, noData.getVisibility());
		noData.performClick();
		NewGameActivity newGame = open(empty, NewGameActivity.class);
		assertEquals("[Choose your opponent, Facebook friends, iBetter friends, Random opponent]", rows(newGame).toString());
		// Row 1 is Facebook friends. With no Facebook login it shows a dialog whose button returns
		// home. Row 3, Random opponent, queues x and also returns home.
		shadowOf(list(newGame)).performItemClick(1);
		dialog("Log in with Facebook to play with your Facebook friends.").findViewById(R.id.button).performClick();
		next(newGame, UserHomeActivity.class);
		shadowOf(list(newGame)).performItemClick(3);
		next(newGame, UserHomeActivity.class);
		UserHomeActivity home = home();
		assertEquals("[WAITING, Waiting | 1 waiting for a random opponent]", rows(home).toString());
		// y also asks for a random game, which pairs it with the queued x on the service. The home
		// only shows the new game after its periodic refresh.
		call(y, "addRandomGame");
		// The refresh runs on a java.util.Timer thread (real time, every 20 s), which idleFor does not drive.
		for (int i = 0; i < 300 && !rows(home).contains("Game with " + y + " | Place your bets"); i++) {
			StandIn.waitFor(() -> true);
			Thread.sleep(100);
		}
		assertEquals("[CURRENT GAMES, Game with " + y + " | Place your bets]", rows(home).toString());
	}

	@Test
	public void friendChallengeOpensSettingsOrSendsInvite() throws Exception {
		String a = StandIn.newPlayer("fa"), b = StandIn.newPlayer("fb");
		// The friendship makes b the only entry in StandardFriendsActivity, below the title row at
		// position 0.
		StandIn.befriend(b, a);
		StandIn.signIn(a);
		StandardFriendsActivity friends = Robolectric.buildActivity(StandardFriendsActivity.class).setup().get();
		StandIn.waitFor(() -> list(friends).getAdapter() != null);
		assertEquals("[Choose a friend, " + b + "]", rows(friends).toString());
		// Answering ok opens GameSettingActivity and stores b's id in the NewGameSession
		// singleton. Answering ko instead sends the invite at once, confirms it in a dialog and
		// returns home.
		shadowOf(list(friends)).performItemClick(1);
		dialog("Do you want to choose the matches?").findViewById(R.id.okButton).performClick();
		open(friends, GameSettingActivity.class);
		assertEquals(StandIn.id(b), NewGameSession.getInstance().getUserId2());
		shadowOf(list(friends)).performItemClick(1);
		dialog("Do you want to choose the matches?").findViewById(R.id.koButton).performClick();
		dialog("Game request sent.").findViewById(R.id.button).performClick();
		next(friends, UserHomeActivity.class);
		Map<?, ?> request = (Map<?, ?>) call(b, "getNextRequest").get("data");
		// Type 2 is the same type acceptRequest uses for game invites in these tests, so b holds a
		// game invite from a.
		assertEquals(StandIn.id(a) + " 2", request.get("userId") + " " + request.get("type"));
	}

	@Test
	public void customGamePreviewsChosenMatchesAndCreatesGame() throws Exception {
		String a = StandIn.newPlayer("ca"), b = StandIn.newPlayer("cb");
		StandIn.signIn(a);
		// Only the opponent is set, as the friend choice would set it, so the settings screen
		// starts from its defaults: random competition, 5 matches.
		NewGameSession.getInstance().clean();
		NewGameSession.getInstance().setUserId2(StandIn.id(b));
		GameSettingActivity settings = Robolectric.buildActivity(GameSettingActivity.class).setup().get();
		assertEquals("Competition | Random competition", rows(settings).get(1));
		assertEquals("Number of matches | 5 matches", rows(settings).get(2));
		// Row 1 picks the competition, row 2 the number of matches, and rows 3 and 4 the dates.
		// Each picker activity's answer comes back through result().
		shadowOf(list(settings)).performItemClick(1);
		CompetitionsActivity competitions = open(settings, CompetitionsActivity.class);
		GridView grid = (GridView) competitions.findViewById(R.id.gridView);
		StandIn.waitFor(() -> grid.getAdapter() != null);
		assertEquals("Italian League", text(grid.getAdapter().getView(0, null, grid)));
		grid.performItemClick(null, 0, 0);
		result(settings, competitions);
		shadowOf(list(settings)).performItemClick(2);
		NumberOfMatchActivity number = open(settings, NumberOfMatchActivity.class);
		// button10 asks for 10 matches, which the settings row then reports.
		number.findViewById(R.id.button10).performClick();
		result(settings, number);
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		pickDate(settings, 3, day);
		// From is tomorrow and To is five days later. first keeps the From day before day moves
		// on, because the confirm dialog names that day's weekday.
		Calendar first = (Calendar) day.clone();
		String from = format.format(day.getTime());
		day.add(Calendar.DAY_OF_MONTH, 5);
		pickDate(settings, 4, day);
		String to = format.format(day.getTime());
		// The From date shows 00:00 and the To date 23:59, so the span covers whole days.
		assertEquals("[Game settings, Competition | Italian League, Number of matches | 10 matches, From | " + from
				+ " 00:00, To | " + to + " 23:59]", rows(settings).toString());
		settings.findViewById(R.id.newGameButton).performClick();
		PreviewGameActivity preview = open(settings, PreviewGameActivity.class);
		StandIn.waitFor(() -> preview.findViewById(R.id.confirmButton).isEnabled());
		// 10 matches were asked for, but the chosen span only offers 6. The preview therefore
		// reports 6 and its list has 7 rows with the header.
		assertEquals("6 matches | From | " + from + " 00:00 | To | " + to + " 23:59", text(preview.findViewById(R.id.result)));
		List<String> rows = rows(preview);
		assertEquals(7, rows.size());
		assertTrue(rows.get(1), rows.get(1).startsWith("Roma Wolves | Napoli Suns | "));
		preview.findViewById(R.id.confirmButton).performClick();
		// The expected text formats the first day with the pattern EEEE d in the default locale,
		// matching the dialog's weekday and day of month.
		dialog("The first match starts " + new SimpleDateFormat("EEEE d").format(first.getTime()) + " at 18:00. Create the game?")
				.findViewById(R.id.okButton).performClick();
		next(preview, UserHomeActivity.class);
		// Once b accepts, the created game holds the same 6 matches the preview showed, starting
		// with match 1002.
		call(b, "acceptRequest&type=2&userId2=" + StandIn.id(a));
		List<?> matches = (List<?>) ((Map<?, ?>) call(b, "getGame&gameId=" + firstGame(b).get("gameId")).get("data")).get("matches");
		assertEquals(6, matches.size());
		assertEquals("1002", ((Map<?, ?>) matches.get(0)).get("matchId"));
	}

	@Test
	public void betOnEachMatchThenSeeTheGame() throws Exception {
		String a = StandIn.newPlayer("ba"), b = StandIn.newPlayer("bb");
		// b invites a and a accepts, giving a one current game of 5 matches with no picks yet.
		call(b, "gameInvite&userId2=" + StandIn.id(a));
		call(a, "acceptRequest&type=2&userId2=" + StandIn.id(b));
		StandIn.signIn(a);
		UserHomeActivity home = home();
		assertEquals("[CURRENT GAMES, Game with " + b + " | Place your bets]", rows(home).toString());
		shadowOf(list(home)).performItemClick(1);
		GameSendActivity send = open(home, GameSendActivity.class);
		TextView counter = (TextView) send.findViewById(R.id.counterText);
		StandIn.waitFor(() -> counter.getText().length() > 0);
		// Four picks: 1, X, 2, 1. Before each tap the counter reads i + 1 over 5, so the fifth
		// pick is still pending after the loop.
		int[] buttons = { R.id.button1, R.id.buttonX, R.id.button2, R.id.button1 };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals((i + 1) + " / 5", counter.getText().toString());
			send.findViewById(buttons[i]).performClick();
		}
		// The last pick offline, then refused (stale session): each says so, and the picks wait on this screen.
		StandIn.online(false);
		send.findViewById(R.id.buttonX).performClick();
		// dialogText returns the message of the dialog now showing.
		assertEquals(string(R.string.message_error_network), dialogText());
		StandIn.online(true);
		// The real token is kept so it can be written back after the refused attempt.
		String token = prop("token");
		new LSProperty(send, "iBetterPrefs").addProperty("token", "stale");
		send.findViewById(R.id.buttonX).performClick();
		dialog(string(R.string.message_error));
		// After the refusal, no progress dialog is left showing and no next screen was started, so
		// the user stays on this screen with the picks.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		assertNull(shadowOf(send).getNextStartedActivity());
		new LSProperty(send, "iBetterPrefs").addProperty("token", token);
		send.findViewById(R.id.buttonX).performClick();
		// The fifth pick now goes through. The service then holds 1X21X, the four earlier picks
		// plus X, read from a's side of the game.
		StandIn.waitFor(() -> picks(a).equals("1X21X"));
		GameActivity game = open(send, GameActivity.class);
		StandIn.waitFor(() -> list(game).getAdapter() != null);
		// No match has a result yet, so the score is 0 - 0, with b on the left and a on the right.
		assertEquals(b + " | 0 - 0 | In progress | " + a, text(game.findViewById(R.id.result)));
		View row = list(game).getAdapter().getView(1, null, list(game));
		// The match row fills the image on a's side, while b's side stays empty because b has not
		// picked yet.
		StandIn.waitFor(() -> ((ImageView) row.findViewById(R.id.user2Image)).getDrawable() != null);
		assertNull(((ImageView) row.findViewById(R.id.user1Image)).getDrawable());
		assertEquals("2", firstGame(a).get("status"));

		// b picks the first match only: a row that showed b's pick, reused for the next match, shows none.
		bet(b, (String) firstGame(b).get("gameId"), "2", 1);
		// A new GameActivity built from the same intent loads the game again, this time with b's
		// pick.
		GameActivity again = open(GameActivity.class, game.getIntent());
		StandIn.waitFor(() -> list(again).getAdapter() != null);
		View reused = list(again).getAdapter().getView(1, null, list(again));
		StandIn.waitFor(() -> ((ImageView) reused.findViewById(R.id.user1Image)).getDrawable() != null);
		// The row from position 1 is passed back as convertView for position 2. b has no pick for
		// match 2, so the reused image must be cleared rather than keep the earlier drawable.
		list(again).getAdapter().getView(2, reused, list(again));
		assertNull(((ImageView) reused.findViewById(R.id.user1Image)).getDrawable());
	}

	@Test
	public void expiredGameIsNotOpenedNorBet() throws Exception {
		// This seeded account's only current game is already expired.
		StandIn.signIn("daisy");
		UserHomeActivity home = home();
		assertEquals("[CURRENT GAMES, Game with Yoshi | Expired]", rows(home).toString());
		shadowOf(list(home)).performItemClick(1);
		// Tapping the expired row starts no activity.
		assertNull(shadowOf(home).getNextStartedActivity());
		// Opening the bet screen for game "2" directly shows the expired dialog, and GameSession
		// stays uninitialized, so no bet can begin.
		Intent intent = new Intent(home, GameSendActivity.class).putExtra("gameId", "2");
		Robolectric.buildActivity(GameSendActivity.class, intent).setup();
		dialog("This game has expired.");
		assertTrue(!GameSession.getInstance().isInitialized());
	}

	@Test
	public void gameInProgressShowsPicksAndPartialScore() throws Exception {
		// The other side of the same seeded game: this account has picked and is waiting on its
		// opponent.
		StandIn.signIn("yoshi");
		UserHomeActivity home = home();
		assertEquals("[CURRENT GAMES, Game with Daisy | Waiting for your opponent]", rows(home).toString());
		shadowOf(list(home)).performItemClick(1);
		GameActivity game = open(home, GameActivity.class);
		StandIn.waitFor(() -> list(game).getAdapter() != null);
		assertEquals("Daisy | 0 - 1 | In progress | Yoshi", text(game.findViewById(R.id.result)));
		List<String> rows = rows(game);
		// The first match has been played 2 - 1. The second has no score yet, so only its team
		// names are checked.
		assertEquals("Torino Lions | 2 | Napoli Suns | 1", rows.get(1));
		assertTrue(rows.get(2), rows.get(2).startsWith("Torino Lions | Milano Stars | "));
		View played = list(game).getAdapter().getView(1, null, list(game));
		// On the played match, the opponent's pick shows the ko icon and this player's pick the ok
		// icon, giving the 0 - 1 partial score.
		assertEquals(R.drawable.ico_status_ko, icon(played, R.id.status1Image));
		assertEquals(R.drawable.ico_status_ok, icon(played, R.id.status2Image));
	}

	@Test
	public void sentInvitesAreListedAndCancelled() throws Exception {
		String a = StandIn.newPlayer("sa"), b = StandIn.newPlayer("sb"), c = StandIn.newPlayer("sc");
		call(a, "gameInvite&userId2=" + StandIn.id(b));
		call(a, "gameInvite&userId2=" + StandIn.id(c));
		StandIn.signIn(a);
		UserHomeActivity home = home();
		assertEquals("[WAITING, Waiting | 2 requests sent]", rows(home).toString());
		shadowOf(list(home)).performItemClick(1);
		GameRequestSendedActivity sent = open(home, GameRequestSendedActivity.class);
		// Three children means the title plus one row per invite. The wait also needs the list
		// visible, since it is hidden while loading.
		StandIn.waitFor(() -> list(sent).getVisibility() == View.VISIBLE && list(sent).getChildCount() == 3);
		assertEquals("[Requests sent, " + b + " | Cancel, " + c + " | Cancel]", rows(sent).toString());
		// The row's android:onClick="cancel": Robolectric gives the rows the application as context (a phone gives the
		// activity), so the handler is called as the phone would call it.
		sent.cancel(((ViewGroup) list(sent).getChildAt(1)).getChildAt(2));
		StandIn.waitFor(() -> rows(sent).size() == 2);
		assertEquals("[Requests sent, " + c + " | Cancel]", rows(sent).toString());
		// Cancelling also removes the invite from b's side on the service.
		assertNull(call(b, "getNextRequest").get("data"));
	}

	@Test
	public void historyListsFinishedGamesAndOpensOpponent() throws Exception {
		// Seeded game 1, finished: Mario (user 1) 2 right picks, Luigi 1; each sees it from his side.
		StandIn.signIn("luigi", "luigi123");
		// Seen from the losing side, the same game reads as a loss with the scores swapped.
		assertTrue(rows(home()).contains("Game with Mario | You lost 1 - 2 | 6D"));
		StandIn.signIn("mario", "mario123");
		UserHomeActivity home = home();
		List<String> rows = rows(home);
		int won = rows.indexOf("Game with Luigi | You won 2 - 1 | 6D");
		// The COMPLETED GAMES header sits directly above the first finished game.
		assertEquals("COMPLETED GAMES", rows.get(won - 1));
		// A finished game whose total is not a number keeps its row, without the result.
		GamesAdapterItem uncounted = (GamesAdapterItem) list(home).getAdapter().getItem(won);
		uncounted.setTotal1("");
		assertEquals("Game with Luigi", text(list(home).getAdapter().getView(won, null, list(home)), R.id.titleText));
		uncounted.setTotal1("2");
		// The list ends with this row, which is the one that opens the full history.
		assertEquals("Partite completate", rows.get(rows.size() - 1));
		shadowOf(list(home)).performItemClick(won);
		GameActivity game = open(home, GameActivity.class);
		StandIn.waitFor(() -> list(game).getAdapter() != null);
		assertEquals("Mario | 2 - 1 | Completed | Luigi", text(game.findViewById(R.id.result)));
		shadowOf(list(home)).performItemClick(rows.size() - 1);
		LastGamesActivity last = open(home, LastGamesActivity.class);
		StandIn.waitFor(() -> list(last).getAdapter() != null);
		assertEquals("[COMPLETED GAMES, Game with Luigi | You won 2 - 1 | 6D]", rows(last).toString());
		shadowOf(list(last)).performItemClick(1);
		// A history row opens the opponent's profile, carrying the opponent's id "2".
		assertEquals("2", open(last, UserActivity.class).getIntent().getStringExtra("userId"));
	}

	@Test
	public void failuresShowTheirMessages() throws Exception {
		// A session the service no longer knows: home shows the generic error and cannot be closed.
		new LSProperty(RuntimeEnvironment.getApplication(), "iBetterPrefs").addProperty("token", "stale");
		// Added to homes so that tearDown pauses this home too.
		homes.add(Robolectric.buildActivity(UserHomeActivity.class).setup());
		assertTrue(!shadowOf(dialog("Something went wrong. Please try again.")).isCancelable());
		// Settings whose dates hold no match: the preview says so and confirm stays off.
		StandIn.signIn(StandIn.newPlayer("ea"));
		// Both dates are set to now, so the span holds no match and the preview has nothing to
		// list.
		NewGameSession.getInstance().setDateFrom(new Date());
		NewGameSession.getInstance().setDateTo(new Date());
		PreviewGameActivity preview = Robolectric.buildActivity(PreviewGameActivity.class).setup().get();
		dialog("No matches available for these settings.");
		assertTrue(!preview.findViewById(R.id.confirmButton).isEnabled());
		assertEquals("0 matches", ((TextView) preview.findViewById(R.id.numMatches)).getText().toString());
	}

	// --- helpers ---------------------------------------------------------------------------------

	/** Starts the home screen for the signed-in player and waits for its first list. */
	private UserHomeActivity home() throws Exception {
		// setup runs create, start and resume. The list gets its adapter once the first load
		// arrives, so tests read rows only after that.
		ActivityController<UserHomeActivity> c = Robolectric.buildActivity(UserHomeActivity.class).setup();
		homes.add(c);
		StandIn.waitFor(() -> list(c.get()).getAdapter() != null);
		return c.get();
	}

	/** Hands the picker's result back to the screen that started it. */
	private static void result(Activity caller, Activity picker) {
		// The picker must already have called finish. receiveResult then feeds its result code and
		// intent to the caller as the answer to the picker's intent.
		assertTrue(picker.isFinishing());
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	/** Taps the settings row, then the day in the Caldroid dialog it opens. */
	private static void pickDate(GameSettingActivity settings, int row, Calendar day) throws Exception {
		shadowOf(list(settings)).performItemClick(row);
		// The calendar is a dialog fragment tagged "TAG". waitFor hands back the fragment once it
		// is visible, not just added.
		CaldroidFragment calendar = StandIn.waitFor(() -> {
			Fragment f = settings.getSupportFragmentManager().findFragmentByTag("TAG");
			return f != null && f.isVisible() ? (CaldroidFragment) f : null;
		});
		// Caldroid keeps several page fragments. A day matches on day of month and month, and the
		// month needs + 1 because Calendar counts from 0 while DateTime counts from 1. The year is
		// not compared, and pages without a grid view are skipped.
		for (DateGridFragment page : calendar.getFragments()) {
			List<DateTime> days = page.getGridAdapter().getDatetimeList();
			for (int i = 0; i < days.size(); i++) {
				if (days.get(i).getDay() == day.get(Calendar.DAY_OF_MONTH) && days.get(i).getMonth() == day.get(Calendar.MONTH) + 1
						&& page.getGridView() != null) {
					page.getGridView().performItemClick(null, i, 0);
					// Tapping a day closes the dialog. The helper waits until the fragment is gone
					// so that the settings list is back in front before the caller taps its next
					// row.
					StandIn.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("TAG") == null);
					return;
				}
			}
		}
		// Reached when no loaded page holds the wanted day and month.
		throw new AssertionError("no day " + day.getTime());
	}

	/** The row texts the screen's list adapter draws, one "a | b" string a row. */
	private static List<String> rows(Activity a) {
		ListView list = list(a);
		List<String> out = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView builds a fresh row every time, so the text does not depend on
			// which children the list has recycled.
			out.add(text(adapter.getView(i, null, list)));
		}
		return out;
	}

	/** The picks user holds on the service for their only current game, in match order. */
	private static String picks(String user) {
		try {
			Map<?, ?> data = (Map<?, ?>) call(user, "getGame&gameId=" + firstGame(user).get("gameId")).get("data");
			// The player's picks are symbol1 when they are user1 of the game and symbol2
			// otherwise. Each match adds its symbol in list order, so five picks read like 1X21X.
			String side = ((Map<?, ?>) data.get("user1")).get("userId").equals(StandIn.id(user)) ? "symbol1" : "symbol2";
			StringBuilder out = new StringBuilder();
			for (Object m : (List<?>) data.get("matches")) {
				out.append(((Map<?, ?>) m).get(side));
			}
			return out.toString();
		} catch (Exception e) {
			// Checked exceptions are wrapped so that picks can be called inside a waitFor lambda.
			throw new RuntimeException(e);
		}
	}
}
