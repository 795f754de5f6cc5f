/*
 * Sends HTTP requests with the Apache client and returns each response body as one string. getData
 * does a GET, one getDataPost sends a raw UTF-8 body, and the other sends a form built from a map.
 * Lines are read with readLine and appended with no separator, so a body "a\nb" comes back as
 * "ab". Each call builds its own client and shuts it down in finally, so calls share only the tag,
 * test and logging fields. In test mode no request is made and the result comes from getDataTest.
 */
package org.fensatia.lslibrary;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.fensatia.exceptions.ConnectException;

public class JsonHttpClient {

	/**
	 * Connect and socket-read timeout in milliseconds; only getData applies it, and the POST
	 * methods use the client's defaults.
	 */
	private int TIMEOUT_MILLISEC = 30000;
	/**
	 * Log tag for the debug output; two of the constructors replace it.
	 */
	private String TAG = "HttpClient";
	/**
	 * When true, no request is sent and every fetch returns getDataTest(url).
	 */
	private boolean test = false;
	/**
	 * Gates all debug logging of urls, bodies, params and responses; it starts false.
	 */
	private boolean logEnabled = false;

	public JsonHttpClient() {}

	public JsonHttpClient(String tag) {
		TAG = tag;
	}
	
	public JsonHttpClient(String tag, boolean test) {
		TAG = tag;
		this.test = test;
	}
	
	public JsonHttpClient(boolean test) {
		this.test = test;
	}

	/**
	 * Returns the GET response body, or throws ConnectException if executing or reading fails; the
	 * status code is not checked, so an error page comes back as data.
	 */
	public String getData(String url) throws ConnectException {

		if (logEnabled) {
			Log.d(TAG, "url: " + url);
		}
		StringBuffer data = new StringBuffer();

		// A null url skips the network just like test mode, giving getDataTest(null), which is an
		// empty string.
		if (!test && url != null) {

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = TIMEOUT_MILLISEC;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = TIMEOUT_MILLISEC;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpGet httpGet = new HttpGet(url);

			HttpResponse response;
			try {
				response = httpClient.execute(httpGet);
				BufferedReader br = new BufferedReader(new InputStreamReader((response.getEntity().getContent())));

				String output = "";
				while ((output = br.readLine()) != null) {
					data.append(output);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The new exception carries no cause or message, so the trace printed above is the
				// only record of what failed.
				throw new ConnectException();
			} finally {
				// Closes the call's connections, and with them the response stream.
				httpClient.getConnectionManager().shutdown();
			}
		}
		else {
			data.append(getDataTest(url));
		}

		if (logEnabled) {
			Log.d(TAG, "data: " + data.toString());
		}
		return data.toString();
	}
	
	public String getDataPost(String url, String body) throws ConnectException {

		if (logEnabled) {
			Log.d(TAG, "url: " + url);
			Log.d(TAG, "body: " + body);
		}
		StringBuffer data = new StringBuffer();

		if (!test) {
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			
			HttpResponse response;
			try {
				StringEntity entity = new StringEntity(body, "UTF-8");
				httpPost.setEntity(entity);
				response = httpClient.execute(httpPost);
				BufferedReader br = new BufferedReader(new InputStreamReader((response.getEntity().getContent())));

				String output = "";
				while ((output = br.readLine()) != null) {
					data.append(output);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new ConnectException();
			} finally {
				// Closes the call's connections, and with them the response stream.
				httpClient.getConnectionManager().shutdown();
			}
		}
		else {
			data.append(getDataTest(url));
		}

		if (logEnabled) {
			Log.d(TAG, "data: " + data.toString());
		}
		return data.toString();
	}

	/**
	 * Posts params as a UTF-8 form body, e.g. {q: "a b"} is sent as q=a+b, and returns the
	 * response like getData.
	 */
	public String getDataPost(String url, HashMap<String, String> params) throws ConnectException {

		if (logEnabled) {
			Log.d(TAG, "url: " + url);
		}
		StringBuffer data = new StringBuffer();

		if (!test) {
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);

			HttpResponse response;
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				// HashMap key order is unspecified, so the field order in the body can differ
				// between runs.
				Set<String> keys = params.keySet();
				for (String key : keys) {
					String value = params.get(key);
					if (logEnabled) {
						Log.d(TAG, "param '" + key + "': " + value);
					}
					nameValuePairs.add(new BasicNameValuePair(key, value));
				}
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				response = httpClient.execute(httpPost);
				BufferedReader br = new BufferedReader(new InputStreamReader((response.getEntity().getContent())));

				String output = "";
				while ((output = br.readLine()) != null) {
					data.append(output);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new ConnectException();
			} finally {
				// Closes the call's connections, and with them the response stream.
				httpClient.getConnectionManager().shutdown();
			}
		}
		else {
			data.append(getDataTest(url));
		}

		if (logEnabled) {
			Log.d(TAG, "data: " + data.toString());
		}
		return data.toString();
	}

	/**
	 * Returns an empty string for any url; it is public and non-final, so a subclass can supply
	 * canned data.
	 */
	public String getDataTest(String url) {

		return "";
	}

	// Replaces every "[key]" placeholder in the url with the URL-encoded value
	public static String getUrl(HashMap<String, String> params, String url) {
		// Keys without a placeholder change nothing, and placeholders without a key stay in the
		// url; e.g. {id: "a b"} on "/u/[id]" gives "/u/a+b", while a null value removes the
		// placeholder.
		Set<String> keys = params.keySet();
		for (String key : keys) {
			try {
				String value = params.get(key);
				if (value != null) {
					String encodedString = URLEncoder.encode(value, "UTF-8");
					url = url.replace("[" + key + "]", encodedString);
				}
				else {
					url = url.replace("[" + key + "]", "");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e("LS", "getUrl error 1, " + e.getMessage());
				url = url.replace("[" + key + "]", params.get(key));
			} catch (Exception e) {
				e.printStackTrace();
				// Any other failure is only logged, so that key's placeholder stays as it was.
				Log.e("LS", "getUrl error 2, " + e.getMessage());
			}
		}
		return url;
	}
}
