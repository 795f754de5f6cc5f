/*
 * Shared helpers for the Robolectric tests. They start the local service as a child process, call
 * it over HTTP as any player, seed the app's preference store and read what screens show. Almost
 * every service helper ends in call(), which appends the query straight to URL. waitFor keeps the
 * test thread in step with the app's background tasks: it idles the main looper and polls, and
 * next and the dialog helpers build on it. The only shared state is the counter for unique player
 * names; the service process lives until the JVM exits.
 */
package com.evnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.List;
import java.util.function.Supplier;

import org.fensatia.lslibrary.LSProperty;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import flexjson.JSONDeserializer;

/**
 * Test helper: starts the stand-in service (stubs/server) once per run, speaks to it as another
 * player would, waits for the app's background tasks, and reads the screens.
 */
public final class StandIn {

	/**
	 * Base address from the versus.url system property, read at class load; a query is appended
	 * directly, e.g. URL + "method=login&...".
	 */
	static final String URL = System.getProperty("versus.url");
	/**
	 * A counter for this run, mixed into new player names so that two names made close together
	 * still differ.
	 */
	private static final AtomicInteger COUNT = new AtomicInteger();

	private StandIn() {}

	/** Starts the service unless it already answers on its port. */
	public static synchronized void start() throws Exception {
		// Integer.parseInt throws if versus.port is unset.
		int port = Integer.parseInt(System.getProperty("versus.port"));
		// The probe lets later calls and reruns reuse a running service, and synchronized stops
		// two threads in this JVM from both starting one.
		if (answers(port)) {
			return;
		}
		// Runs python3 on the script named by versus.server and shares this process's output
		// streams, so server logs appear with the test output.
		final Process server = new ProcessBuilder("python3", System.getProperty("versus.server"), "--port", "" + port)
				.inheritIO().start();
		// The shutdown hook ends the child process when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Polls up to 100 times, 100 ms apart, for about 10 s; the assert below then fails with a
		// clear message if the service never answered.
		for (int i = 0; i < 100 && !answers(port); i++) {
			Thread.sleep(100);
		}
		assertTrue("stand-in service did not start", answers(port));
	}

	private static boolean answers(int port) {
		// A successful TCP connect to localhost counts as answering, and any exception, such as a
		// refused connection, counts as not.
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** A GET on the service; query is "method=...&...". Returns the parsed JSON. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> call(String query) throws Exception {
		// A non-2xx status makes getInputStream throw, so service failures reach the caller as
		// exceptions.
		HttpURLConnection c = (HttpURLConnection) new URL(URL + query).openConnection();
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			// The body is decoded as UTF-8 before flexjson parses it, and the cast assumes the
			// top-level JSON is an object.
			return (Map<String, Object>) new JSONDeserializer<Object>().deserialize(out.toString("UTF-8"));
		}
	}

	/** A service call as player user (method and parameters without "method="). */
	public static Map<String, Object> call(String user, String query) throws Exception {
		// Logs in again on every call to get a token, so each call costs one extra request.
		return call("method=" + query + "&token=" + login(user).get("token"));
	}

	/** a asks b for friendship; b accepts. */
	public static void befriend(String a, String b) throws Exception {
		// addFriend, then acceptRequest with type=1; each id() is a separate login.
		call(a, "addFriend&userId2=" + id(b));
		call(b, "acceptRequest&type=1&userId2=" + id(a));
	}

	/** The newest current game of user on the service. */
	public static Map<?, ?> firstGame(String user) throws Exception {
		// Throws IndexOutOfBoundsException when currentGames is empty.
		return (Map<?, ?>) ((List<?>) call(user, "getGames").get("currentGames")).get(0);
	}

	/** user picks symbol on every match of the game. */
	public static void bet(String user, String gameId, String symbol) throws Exception {
		// Math.min in the overload cuts MAX_VALUE down to the real match count.
		bet(user, gameId, symbol, Integer.MAX_VALUE);
	}

	/** user picks symbol on the game's first count matches. */
	public static void bet(String user, String gameId, String symbol, int count) throws Exception {
		StringBuilder round = new StringBuilder();
		List<?> matches = (List<?>) ((Map<?, ?>) call(user, "getGame&gameId=" + gameId).get("data")).get("matches");
		// Takes the first count matches, e.g. count 2 of 3 matches bets on the first two only.
		for (Object m : matches.subList(0, Math.min(count, matches.size()))) {
			// "[" opens the first element and "," goes before each later one, e.g. matches 5 and 6
			// with "X" give [{"matchId":"5","symbol":"X"},{"matchId":"6","symbol":"X"}]; with no
			// matches only "]" is sent.
			round.append(round.length() == 0 ? "[" : ",").append("{\"matchId\":\"" + ((Map<?, ?>) m).get("matchId") + "\",\"symbol\":\"" + symbol + "\"}");
		}
		// The JSON is URL-encoded because braces and quotes cannot go raw in a query.
		call(user, "saveDataRound&gameId=" + gameId + "&dataRound=" + URLEncoder.encode(round + "]", "UTF-8"));
	}

	/** Registers a new player whose name starts with prefix; returns its user name (password "secret"). */
	public static String newPlayer(String prefix) throws Exception {
		// Prefix, then the counter, then nanoTime mod 100000; e.g. prefix "set", counter 1 and a
		// nanoTime ending 04217 give "set14217".
		String name = prefix + COUNT.incrementAndGet() + (System.nanoTime() % 100000);
		// The same name is used as the user name, email local part and nickname, and the password
		// is always "secret".
		call("method=register&username=" + name + "&password=secret&email=" + name + "@mail.example&nickname=" + name);
		return name;
	}

	/** Logs a player in on the service; returns the login data (token, userId, ...). */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> login(String username) throws Exception {
		return login(username, "secret");
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> login(String username, String password) throws Exception {
		// The password is sent as its MD5 digest, and only the response's "data" object is
		// returned.
		return (Map<String, Object>) call("method=login&username=" + username + "&password=" + md5(password)).get("data");
	}

	/** A player's user id on the service. */
	public static String id(String username) throws Exception {
		return (String) login(username).get("userId");
	}

	/** Logs a player in and keeps the session in the app's store, as the login screen does. */
	public static Map<String, Object> signIn(String username) throws Exception {
		return signIn(username, "secret");
	}

	public static Map<String, Object> signIn(String username, String password) throws Exception {
		Map<String, Object> data = login(username, password);
		// This is the same named store that prop() reads and the app uses.
		LSProperty prop = new LSProperty(RuntimeEnvironment.getApplication(), "iBetterPrefs");
		// Only token, userId and nickname are copied from the login data; username comes from the
		// argument.
		for (String key : new String[] { "token", "userId", "nickname" }) {
			prop.addProperty(key, (String) data.get(key));
		}
		prop.addProperty("username", username);
		return data;
	}

	static String md5(String s) {
		return org.fensatia.lslibrary.LSStringUtility.getMd5(s);
	}

	/** Runs the main looper until value gives non-null (or true), for up to 15 s. */
	public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
		// 300 tries 50 ms apart make about 15 s plus idle time; Boolean.FALSE counts as not ready,
		// so a Supplier<Boolean> can serve as a condition.
		for (int i = 0; i < 300; i++) {
			// Idling first runs callbacks that background tasks have posted to the main thread,
			// and only then checks.
			shadowOf(Looper.getMainLooper()).idle();
			T v = value.get();
			if (v != null && !Boolean.FALSE.equals(v)) {
				return v;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	/** The intent of the screen that from just asked for, which must be of type. */
	public static Intent next(Activity from, Class<?> type) throws InterruptedException {
		// getNextStartedActivity consumes the intent, so each intent is returned only once.
		Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the screen of type for intent, as Android would. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the screen that from just asked for, which must be of type. */
	public static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
		return open(type, next(from, type));
	}

	public static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listView);
	}

	/** The visible, non-empty texts under v, joined by " | ". */
	public static String text(View v) {
		// Views that are not VISIBLE give "", and their children are skipped too.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		// A TextView returns its own text, even when empty, and its children are not visited.
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder out = new StringBuilder();
		// Visits children depth-first in order and joins the non-empty ones; e.g. a row with title
		// "A", a hidden subtitle and detail "B" gives "A | B".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = text(((ViewGroup) v).getChildAt(i));
			if (!t.isEmpty()) {
				out.append(out.length() > 0 ? " | " : "").append(t);
			}
		}
		return out.toString();
	}

	public static String text(View root, int id) {
		return text(root.findViewById(id));
	}

	public static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/** The text the list's row at pos shows in the view with the given id. */
	public static String text(ListView list, int pos, int id) {
		// The row view is built fresh from the adapter, so rows that are not laid out can be read
		// too.
		return text(list.getAdapter().getView(pos, null, list), id);
	}

	/** The last dialog still showing, or null. */
	public static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Scans newest first and skips dismissed dialogs.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** Waits for a showing dialog whose texts contain part. */
	public static Dialog dialog(String part) throws InterruptedException {
		// dialog() runs up to three times per poll; all three give the same dialog unless one is
		// shown or dismissed in between.
		return waitFor(() -> dialog() != null && text(dialog().getWindow().getDecorView()).contains(part) ? dialog() : null);
	}

	/** Waits for a showing message dialog; gives its message. */
	public static String dialogText() throws InterruptedException {
		// Stays null until a showing dialog has a messageText view.
		return text(waitFor(() -> dialog() == null ? null : dialog().findViewById(R.id.messageText)));
	}

	/** Takes the device's network away, or gives it back. */
	public static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online installs a connected Wi-Fi network info, and offline clears the active network so
		// the app sees none.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** A value of the app's store. */
	public static String prop(String key) {
		// The cast assumes the stored value is a string.
		return (String) new LSProperty(RuntimeEnvironment.getApplication(), "iBetterPrefs").getProperty(key);
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The resource the image view id under row was last given. */
	public static int icon(View row, int id) {
		// Gives the resource id the drawable was created from, for comparison with R.drawable
		// constants.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
