/*
 * Every subclass runs this constructor implicitly. Each request therefore reads the token from
 * preferences when it is constructed, not when it is sent.
 */
package com.evnezo.domain.request;

import com.evnezo.BetterApplication;
import java.util.Locale;
import org.fensatia.lslibrary.LSProperty;

/**
 * Base of every request: the fields each call sends.
 * appId, token (from the "iBetterPrefs" store), device and lang get their defaults here.
 */
public class GenericRequest {

	private String appId;
	private String token;
	private String device;
	private String lang;

	public GenericRequest() {
		appId = "2";
		// The cast requires the stored value to be a String. BetterApplication.getContext must
		// already be set, which means the application's onCreate has run.
		token = (String) new LSProperty(BetterApplication.getContext(), "iBetterPrefs").getProperty("token");
		device = "android";
		// Only the language part of the default locale is kept, for example "en" when the locale
		// is English (United States).
		lang = Locale.getDefault().getLanguage();
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getToken() {
		return token;
	}

	public String getDevice() {
		return device;
	}

	public String getLang() {
		return lang;
	}
}
