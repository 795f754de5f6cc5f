package com.evnezo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.fensatia.lslibrary.LSProperty;
import org.robolectric.RuntimeEnvironment;

import flexjson.JSONDeserializer;

/**
 * Test helper: starts the stand-in service (stubs/server) once per run, speaks to it as another
 * player would, and waits for the app's background tasks.
 */
public final class StandIn {

	static final String URL = System.getProperty("versus.url");
	private static final AtomicInteger COUNT = new AtomicInteger();

	private StandIn() {}

	/** Starts the service unless it already answers on its port. */
	public static synchronized void start() throws Exception {
		int port = Integer.parseInt(System.getProperty("versus.port"));
		if (answers(port)) {
			return;
		}
		final Process server = new ProcessBuilder("python3", System.getProperty("versus.server"), "--port", "" + port)
				.inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 100 && !answers(port); i++) {
			Thread.sleep(100);
		}
		assertTrue("stand-in service did not start", answers(port));
	}

	private static boolean answers(int port) {
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** A GET on the service; query is "method=...&...". Returns the parsed JSON. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> call(String query) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(URL + query).openConnection();
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return (Map<String, Object>) new JSONDeserializer<Object>().deserialize(out.toString("UTF-8"));
		}
	}

	/** Registers a new player whose name starts with prefix; returns its user name (password "secret"). */
	public static String newPlayer(String prefix) throws Exception {
		String name = prefix + COUNT.incrementAndGet() + (System.nanoTime() % 100000);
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
		LSProperty prop = new LSProperty(RuntimeEnvironment.getApplication(), "iBetterPrefs");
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
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T v = value.get();
			if (v != null && !Boolean.FALSE.equals(v)) {
				return v;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}
}
