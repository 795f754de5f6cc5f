/*
 * Parses date strings with the patterns defined here and measures the gap between two dates in
 * whole minutes, hours or days. It also tells whether a datetime string is null or the all-zero
 * MySQL value.
 */
package org.fensatia.lslibrary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LSDateUtility {

	public static final String MYSQL_DATE_WITH_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String MYSQL_DATE_NO_TIME = "yyyy-MM-dd";
	public static final String PHP_DATE_WITH_TIME = "dd/MM/yyyy HH:mm:ss";
	public static final String PHP_DATE_WITH_TIME_NO_SS = "dd/MM/yyyy HH:mm";
	public static final String PHP_DATE_NO_TIME = "dd/MM/yyyy";

	public static Date getDate(String strDate, String format) throws RuntimeException {
		try {
			// Uses the device's default locale; a ParseException is rethrown unchecked, wrapped as
			// the cause.
			return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	public static int getMinutes(Date date1, Date date2) {
		// Computes date1 minus date2, truncated toward zero: 90 seconds later gives 1, and 90
		// seconds earlier gives -1.
		return (int) ((date1.getTime() - date2.getTime()) / (1000 * 60));
	}

	public static int getHours(Date date1, Date date2) {
		return (int) ((date1.getTime() - date2.getTime()) / (1000 * 60 * 60));
	}

	public static int getDays(Date date1, Date date2) {
		return (int) ((date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24));
	}

	public static boolean isNull(String dateStr) {
		if (dateStr == null || "0000-00-00 00:00:00".equals(dateStr)) {
			return true;
		}
		else {
			return false;
		}
	}
}
