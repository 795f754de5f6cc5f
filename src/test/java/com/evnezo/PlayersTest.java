/*
 * Exercises the menu, ranking, profile, friends, search, match stats and Facebook screens under
 * Robolectric against StandIn. Each test seeds players and relations with StandIn calls, opens the
 * screen and checks what it draws against the service's own answers. The UserHomeActivity opened
 * through home(String) is kept in the home field so tearDown can pause it. Helpers wait for dialog
 * views, type into search fields and submit them with the keyboard's search action, and fetch a
 * ranking tab's list once its first page has loaded.
 */
package com.evnezo;

import static com.evnezo.StandIn.dialog;
import static com.evnezo.StandIn.dialogText;
import static com.evnezo.StandIn.list;
import static com.evnezo.StandIn.next;
import static com.evnezo.StandIn.open;
import static com.evnezo.StandIn.string;
import static com.evnezo.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.activity.*;
import com.evnezo.session.NewGameSession;
import com.facebook.Session;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Menu, rankings, profiles, friends, user search, match stats and Facebook friends, through the
 * screens against the stand-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

	/**
	 * Holds only the last home opened by home(String). It stays null in tests that open none,
	 * which tearDown checks.
	 */
	private ActivityController<UserHomeActivity> home;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@After
	public void tearDown() {
		if (home != null) {
			home.pause();
		}
	}

	/** Signs the user in and opens the user home, as after login. */
	private UserHomeActivity home(String user) throws Exception {
		StandIn.signIn(user);
		home = Robolectric.buildActivity(UserHomeActivity.class).setup();
		return home.get();
	}

	/** Waits for a showing dialog holding the view id; returns that view. */
	private static View dialogView(int id) throws InterruptedException {
		// dialog() may be null while nothing is showing, and findViewById may be null while the
		// dialog lacks that view. Both cases give null back to waitFor.
		return StandIn.waitFor(() -> dialog() == null ? null : dialog().findViewById(id));
	}

	private static void search(Activity a, int field, String text) {
		EditText f = (EditText) a.findViewById(field);
		f.setText(text);
		// Calls the editor action directly with IME_ACTION_SEARCH, as the keyboard's search key
		// would, so the screen's search listener runs without a key event.
		f.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void menuRowsOpenTheirScreens() throws Exception {
		UserHomeActivity userHome = home(StandIn.newPlayer("menu"));
		shadowOf(userHome).clickMenuItem(R.id.menuItem);
		// next returns the intent the menu item started, and open builds MenuActivity from that
		// intent.
		MenuActivity menu = open(MenuActivity.class, next(userHome, MenuActivity.class));
		int[] titles = { R.string.menu_slide_ranking, R.string.menu_slide_stats, R.string.menu_slide_myFriends,
				R.string.menu_slide_searchNewFriends, R.string.menu_slide_settings, R.string.menu_slide_howPlay,
				R.string.menu_slide_credits };
		Class<?>[] screens = { RankingTabActivity.class, MatchStatsActivity.class, MyFriendsActivity.class,
				SearchNewFriendsActivity.class, AppSettingsActivity.class, TutorialActivity.class, InfoActivity.class };
		ListView list = list(menu);
		// There are seven rows, in the same order as titles and screens. Each row must show its
		// title and start its matching screen.
		for (int i = 0; i < 7; i++) {
			assertEquals(string(titles[i]), text(list, i, R.id.titleText));
			shadowOf(list).performItemClick(i);
			next(menu, screens[i]);
		}
	}

	@Test
	public void rankingsListPageAndOpenProfiles() throws Exception {
		// 20 extra players plus me and friend make more entries than the first page holds, so a
		// second page exists.
		for (int i = 0; i < 20; i++) {
			StandIn.newPlayer("rank");
		}
		String me = StandIn.newPlayer("rank");
		String friend = StandIn.newPlayer("rank");
		StandIn.befriend(me, friend);
		StandIn.signIn(me);
		RankingTabActivity tabs = open(RankingTabActivity.class, new Intent());
		final ListView general = tab(tabs, 0);
		ListView friends = tab(tabs, 1);

		assertEquals(string(R.string.ranking_title), text(general, 0, R.id.titleText));
		List<?> page1 = (List<?>) StandIn.call(me, "getBetRanking&type=1&pagNum=1").get("data");
		Map<?, ?> first = (Map<?, ?>) page1.get(0);
		assertEquals(first.get("nickname"), text(general, 1, R.id.usernameText));
		assertEquals(first.get("points"), text(general, 1, R.id.pointsText));
		assertEquals("1", text(general, 1, R.id.rankingText));
		// 21 is the title row plus a first page of 20 players.
		assertEquals(21, general.getAdapter().getCount());
		// Not every row is on screen, so it is reaching the end of the list that asks for the next
		// page.
		assertTrue(general.getLastVisiblePosition() > 0 && general.getLastVisiblePosition() < 20);

		// Offline at the end of the list: the network message; back online, the user's next drag loads the page.
		StandIn.online(false);
		general.setSelection(20);
		assertEquals(string(R.string.message_error_network), dialogText());
		StandIn.online(true);
		long t = SystemClock.uptimeMillis();
		// DOWN, a 200 px MOVE, then UP make a drag. That drag and the following setSelection ask
		// for page two again, now online.
		general.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		general.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
		general.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
		general.setSelection(20);
		StandIn.waitFor(() -> general.getAdapter().getCount() > 21);
		// The first player of page two ranks 21st and sits at adapter position 21, after the
		// title.
		assertEquals("21", text(general, 21, R.id.rankingText));

		// The tab's view built again (detached, attached): its new list shows the pages loaded, under the title.
		Fragment shown = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		tabs.getSupportFragmentManager().beginTransaction().detach(shown).commit();
		tabs.getSupportFragmentManager().executePendingTransactions();
		tabs.getSupportFragmentManager().beginTransaction().attach(shown).commit();
		tabs.getSupportFragmentManager().executePendingTransactions();
		ListView rebuilt = tab(tabs, 0);
		assertEquals(string(R.string.ranking_title), text(rebuilt, 0, R.id.titleText));
		assertEquals("21", text(rebuilt, 21, R.id.rankingText));

		// 3 is the title plus me and friend, and friend ranks second among them.
		assertEquals(3, friends.getAdapter().getCount());
		assertEquals(me, text(friends, 1, R.id.usernameText));
		assertEquals(friend, text(friends, 2, R.id.usernameText));
		assertEquals("2", text(friends, 2, R.id.rankingText));
		shadowOf(friends).performItemClick(2);
		assertEquals(StandIn.id(friend), next(tabs, UserActivity.class).getStringExtra("userId"));

		// Left while both tabs' first pages are on their way: the answers find no screen to fill.
		List<Runnable> held = new ArrayList<>();
		// AsyncTask work is collected instead of run while a second tabs screen is built and
		// destroyed. The held tasks then run after reset, and idling the main looper delivers
		// their answers to the destroyed screen. The test passes as long as nothing throws.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		Robolectric.buildActivity(RankingTabActivity.class).setup().pause().stop().destroy();
		ShadowPausedAsyncTask.reset();
		held.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();

		RankingActivity single = open(RankingActivity.class, new Intent());
		ListView list = list(single);
		// waitFor is given the adapter itself, so it waits until that is non-null.
		StandIn.waitFor(() -> list.getAdapter());
		assertEquals(first.get("nickname"), text(list, 1, R.id.usernameText));
		shadowOf(list).performItemClick(1);
		assertEquals(first.get("userId"), next(single, UserActivity.class).getStringExtra("userId"));
	}

	/** The list of the pager's tab at position, once its first page is shown. */
	private static ListView tab(RankingTabActivity tabs, int position) throws Exception {
		// The same FragmentPagerAdapter tag scheme. The tab must already be built so that getView
		// is not null.
		Fragment f = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		ListView list = (ListView) f.getView().findViewById(R.id.listView);
		StandIn.waitFor(() -> list.getAdapter());
		return list;
	}

	@Test
	public void profileShowsFiguresAddsRemovesAndChallenges() throws Exception {
		String me = StandIn.newPlayer("prof");
		String other = StandIn.newPlayer("prof");
		UserHomeActivity userHome = home(me);

		// luigi's figures, as the service holds them
		UserActivity luigi = profile("2");
		Map<?, ?> data = (Map<?, ?>) StandIn.call(me, "getBetUser&userId=2").get("data");
		assertEquals("LUIGI", text(luigi, R.id.nickname));
		assertEquals(data.get("ranking"), text(luigi, R.id.ranking));
		int[] ids = { R.id.f1b, R.id.f2b, R.id.f3b, R.id.f4b, R.id.f5b, R.id.f6b, R.id.f7b, R.id.f8b };
		String[] keys = { "points", "numWin", "numNull", "numLose", "numMatches", "numMatchesOk", "numMatchesKo", "numGames" };
		for (int i = 0; i < ids.length; i++) {
			// Each figure view shows the value under the matching key. The key is passed as the
			// assert message, so a failure names the figure.
			assertEquals(keys[i], data.get(keys[i]), text(luigi, ids[i]));
		}
		// The percentage is shown with a percent sign appended.
		assertEquals(data.get("perc") + "%", text(luigi, R.id.f0b));

		// add friend, then "waiting"; once accepted, remove friend
		UserActivity a = profile(StandIn.id(other));
		Button left = (Button) a.findViewById(R.id.leftButton);
		assertEquals(string(R.string.button_addFriend), left.getText().toString());
		left.performClick();
		// After the request, the button switches to the waiting text and is disabled.
		StandIn.waitFor(() -> string(R.string.button_waitingFriend).equals(left.getText().toString()));
		assertFalse(left.isEnabled());
		// Type 1 accepts a friend request, so a fresh profile now offers remove.
		StandIn.call(other, "acceptRequest&userId2=" + StandIn.id(me) + "&type=1");
		a = profile(StandIn.id(other));
		Button left2 = (Button) a.findViewById(R.id.leftButton);
		assertEquals(string(R.string.button_removeFriend), left2.getText().toString());
		left2.performClick();
		StandIn.waitFor(() -> string(R.string.button_addFriend).equals(left2.getText().toString()));
		assertEquals(0, ((List<?>) StandIn.call(me, "getFriends").get("data")).size());

		// the challenge: "yes" opens the game settings, "no, random" sends an invite
		a.findViewById(R.id.rightButton).performClick();
		dialog().findViewById(R.id.okButton).performClick();
		next(a, GameSettingActivity.class);
		assertEquals(StandIn.id(other), NewGameSession.getInstance().getUserId2());
		a.findViewById(R.id.rightButton).performClick();
		dialog().findViewById(R.id.koButton).performClick();
		assertEquals(string(R.string.message_confirm_gameRequestSended), dialogText());
		dialog().findViewById(R.id.button).performClick();
		next(a, UserHomeActivity.class);
		Map<?, ?> request = (Map<?, ?>) StandIn.call(other, "getNextRequest").get("data");
		assertEquals("2", request.get("type"));
		assertEquals(StandIn.id(me), request.get("userId"));

		// my own profile: both buttons greyed and doing nothing
		UserActivity own = profile(StandIn.id(me));
		for (int button : new int[] { R.id.leftButton, R.id.rightButton }) {
			assertFalse(own.findViewById(button).isEnabled());
			// performClick returns false because no click listener runs on one's own profile.
			assertFalse(own.findViewById(button).performClick());
		}
		assertNull(shadowOf(own).getNextStartedActivity());
		assertTrue(userHome == com.evnezo.BetterApplication.currentActivity());
	}

	/** Opens a profile as toBetUser does, and waits until it shows. */
	private static UserActivity profile(String userId) throws Exception {
		UserActivity a = open(UserActivity.class, new Intent().putExtra("userId", userId));
		// Waits until the nickname is filled and no dialog is still showing, so callers read a
		// loaded profile.
		StandIn.waitFor(() -> text(a, R.id.nickname).length() > 0 && dialog() == null);
		return a;
	}

	@Test
	public void myFriendsListAndOpenProfile() throws Exception {
		String me = StandIn.newPlayer("myf");
		String friend = StandIn.newPlayer("myf");
		StandIn.befriend(me, friend);
		StandIn.signIn(me);
		MyFriendsActivity a = open(MyFriendsActivity.class, new Intent());
		ListView list = list(a);
		StandIn.waitFor(() -> list.getAdapter());
		assertEquals(string(R.string.standardfriends_selectFriend), text(list, 0, R.id.titleText));
		// 2 is the title row plus the one friend.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(friend, text(list, 1, R.id.titleText));
		shadowOf(list).performItemClick(1);
		assertEquals(StandIn.id(friend), next(a, UserActivity.class).getStringExtra("userId"));
	}

	@Test
	public void searchUsersAndSendRequest() throws Exception {
		String me = StandIn.newPlayer("seek");
		String other = StandIn.newPlayer("found");
		StandIn.signIn(me);
		SearchNewFriendsActivity a = open(SearchNewFriendsActivity.class, new Intent());
		ListView list = list(a);
		// After a two-letter query the list has no adapter and no dialog appears.
		search(a, R.id.searchField, "fo");
		assertNull(dialog());
		assertNull(list.getAdapter());

		search(a, R.id.searchField, other);
		StandIn.waitFor(() -> list.getAdapter());
		assertEquals(View.VISIBLE, list.getVisibility());
		// 2 is the title row plus the one matching player.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(other, text(list, 1, R.id.titleText));
		shadowOf(list).performItemClick(1);
		assertEquals(string(R.string.searchnewfriends_requestSended), dialogText());
		Map<?, ?> request = (Map<?, ?>) StandIn.call(other, "getNextRequest").get("data");
		// Type 1 marks a friend request, the same type acceptRequest uses for friends above.
		assertEquals("1", request.get("type"));
		assertEquals(StandIn.id(me), request.get("userId"));
	}

	@Test
	public void matchStatsShowShares() throws Exception {
		// a game with picks, so that some shares are not 0
		String me = StandIn.newPlayer("stat");
		String other = StandIn.newPlayer("stat");
		// The game has no competition and random=0. After other accepts, me bets X, so at least
		// one draw share cannot be 0%.
		StandIn.call(me, "gameInvite&random=0&competitionId=&userId2=" + StandIn.id(other));
		StandIn.call(other, "acceptRequest&type=2&userId2=" + StandIn.id(me));
		StandIn.bet(me, (String) StandIn.firstGame(me).get("gameId"), "X");

		StandIn.signIn(me);
		MatchStatsActivity a = open(MatchStatsActivity.class, new Intent());
		ListView list = list(a);
		StandIn.waitFor(() -> list.getAdapter());
		List<?> stats = (List<?>) StandIn.call(me, "getMatchStats&competitionId=").get("data");
		assertEquals(string(R.string.matchstats_title), text(list, 0, R.id.titleText));
		// One row per service stat, plus the title at position 0.
		assertEquals(stats.size() + 1, list.getAdapter().getCount());
		boolean picked = false;
		for (int i = 0; i < stats.size(); i++) {
			Map<?, ?> s = (Map<?, ?>) stats.get(i);
			assertEquals(s.get("homeTeam"), text(list, i + 1, R.id.homeText));
			assertEquals(s.get("awayTeam"), text(list, i + 1, R.id.awayText));
			assertEquals(s.get("date"), text(list, i + 1, R.id.dateText));
			assertEquals(s.get("stat1") + "%", text(list, i + 1, R.id.oneText));
			assertEquals(s.get("statX") + "%", text(list, i + 1, R.id.icsText));
			assertEquals(s.get("stat2") + "%", text(list, i + 1, R.id.twoText));
			// picked becomes true as soon as any draw share differs from 0%.
			picked |= !"0%".equals(text(list, i + 1, R.id.icsText));
		}
		assertTrue(picked);
	}

	@Test
	public void facebookFriendsFilterChallengeAndInvite() throws Exception {
		StandIn.signIn(StandIn.newPlayer("fb"));
		// An open active Facebook session makes the Facebook friends row open the list instead of
		// the login dialog. The callback ignores state changes.
		Session.openActiveSession(null, true, (s, state, e) -> { });
		NewGameActivity newGame = open(NewGameActivity.class, new Intent());
		shadowOf(list(newGame)).performItemClick(1);
		FacebookFriendsActivity a = open(FacebookFriendsActivity.class, next(newGame, FacebookFriendsActivity.class));
		ListView list = list(a);
		// 4 is the title row plus three Facebook friends.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Luca Bianchi", text(list, 1, R.id.titleText));

		search(a, R.id.searchField, "gIU");
		// Mixed case still matches, so the filter ignores case and leaves the title plus one
		// friend.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Giulia Verdi", text(list, 1, R.id.titleText));
		search(a, R.id.searchField, "nobody");
		// With no match, noDataView shows and the list is made invisible. The empty query then
		// brings all rows back for the taps below.
		assertEquals(View.VISIBLE, a.findViewById(R.id.noDataView).getVisibility());
		assertEquals(View.INVISIBLE, list.getVisibility());
		search(a, R.id.searchField, "");

		// Luca is peach (id 3) on the service: the challenge dialog
		shadowOf(list).performItemClick(1);
		dialogView(R.id.okButton).performClick();
		next(a, GameSettingActivity.class);
		assertEquals("3", NewGameSession.getInstance().getUserId2());

		// Giulia has no account: the Facebook invite, then the user home
		shadowOf(list).performItemClick(2);
		StandIn.waitFor(() -> dialog() instanceof com.facebook.widget.WebDialog);
		// The invite is a WebDialog. The first child of its content holds the message at index 0
		// and the tappable view at index 1.
		ViewGroup invite = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(string(R.string.facebook_request_message), ((TextView) invite.getChildAt(0)).getText().toString());
		invite.getChildAt(1).performClick();
		next(a, UserHomeActivity.class);
	}

	@Test
	public void errorsShowMessages() throws Exception {
		String me = StandIn.newPlayer("err");
		String other = StandIn.newPlayer("err");
		// Opened through home(String) so that tearDown pauses it.
		home(me);

		// an unknown player's profile: a message that cannot be cancelled
		open(UserActivity.class, new Intent().putExtra("userId", "999999"));
		assertEquals(string(R.string.message_error), dialogText());
		assertFalse(shadowOf(dialog()).isCancelable());

		// a second request to the same player
		StandIn.call(me, "addFriend&userId2=" + StandIn.id(other));
		SearchNewFriendsActivity search = open(SearchNewFriendsActivity.class, new Intent());
		ListView list = list(search);
		search(search, R.id.searchField, other);
		StandIn.waitFor(() -> list.getAdapter());
		shadowOf(list).performItemClick(1);
		assertEquals(string(R.string.message_error), dialogText());

		// a ranking the service refuses (stale session)
		new LSProperty(RuntimeEnvironment.getApplication(), "iBetterPrefs").addProperty("token", "stale");
		open(RankingActivity.class, new Intent());
		// The check needs exactly android.app.AlertDialog, not a subclass, because the refused
		// ranking shows that plain dialog.
		StandIn.waitFor(() -> dialog() != null && dialog().getClass() == android.app.AlertDialog.class);
		assertEquals("Errore", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
	}
}
