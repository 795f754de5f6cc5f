/*
 * Wraps one SharedPreferences file: addProperty writes a String, getProperty reads it back, and
 * both go through getPreferences, which caches the instance in a field.
 */
package org.fensatia.lslibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key/value store kept in private SharedPreferences. The constructor does not touch the
 * context: the preferences are opened on first use, so an activity can build it in a field initializer.
 */
public class LSProperty {

	private Context context;
	private String name;
	private SharedPreferences preferences;

	public LSProperty(Context context, String name)
	{
		this.context = context;
		this.name = name;
	}

	private SharedPreferences getPreferences()
	{
		if (preferences == null) {
			preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public void addProperty(String key, String value)
	{
		// commit writes synchronously before returning, so a getProperty right after sees the new
		// value.
		getPreferences().edit().putString(key, value).commit();
	}

	/**
	 * The stored String, or null when the key was never written.
	 */
	public Object getProperty(String key)
	{
		// getString throws ClassCastException if the key holds a non-String value written under
		// the same file name elsewhere.
		return getPreferences().getString(key, null);
	}
}
