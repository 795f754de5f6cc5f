/*
 * Offers two static helpers with no shared state: getStringByKey finds a string resource by name
 * at run time, and getMd5 hashes text to hex.
 */
package org.fensatia.lslibrary;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers: localized strings looked up by a dotted key, and MD5 digests.
 */
public class LSStringUtility {

	/**
	 * The string resource named after key with '.' turned into '_', formatted with args;
	 * null when there is no such resource.
	 */
	public static String getStringByKey(Context context, String key, String... args)
	{
		// Example: key message.error.VAL005 looks up the resource message_error_VAL005;
		// getIdentifier gives 0 when no resource has that name.
		int id = context.getResources().getIdentifier(key.replace('.', '_'), "string", context.getPackageName());
		if (id == 0) {
			return null;
		}
		// Without args the string is returned unformatted, so a literal percent sign in it is left
		// alone.
		if (args.length == 0) {
			return context.getString(id);
		}
		return context.getString(id, (Object[]) args);
	}

	/**
	 * Lowercase hex MD5 of the UTF-8 bytes of text.
	 */
	public static String getMd5(String text)
	{
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask turns each signed byte into 0 to 255, so -1 becomes 255 and prints as
				// ff; the 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
