/*
 * Process-wide singleton that collects the choices for a new game: opponent, random flag,
 * competition, match count, chosen matches and a date range. The date range starts as today to
 * three days ahead, and both date getters restore those defaults if set to null. The match helpers
 * join the match ids into one string and parse the first and last match dates, stored as
 * "dd/MM/yyyy HH:mm", into dates and display strings. matches starts null, so setMatches must come
 * before any of those helpers.
 */
package com.evnezo.session;

import com.evnezo.domain.response.getmatchesbysetting.GetMatchesBySettingDataResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewGameSession {

	private static NewGameSession instance = null;
	private String userId2;
	private String opponentId;
	private Integer random;
	private String competitionId;
	private Integer numberOfMatches;
	private List<GetMatchesBySettingDataResponse> matches;

	private String competitionName;
	private Date dateFrom;
	private Date dateTo;

	private NewGameSession() {

		// Sets the range from now to the same time three days later, for example from the 10th to
		// the 13th of the month.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.DAY_OF_MONTH, 3);

		setDateFrom(new Date());
		setDateTo(cal.getTime());

	}

	public static synchronized NewGameSession getInstance() {
		if (instance == null) {
			instance = new NewGameSession();
		}

		return instance;
	}

	/**
	 * Sets random back to 1 and clears the user, competition and match count; opponentId,
	 * competitionName, matches and both dates are kept.
	 */
	public void clean() {
		userId2 = null;
		random = 1;
		competitionId = null;
		numberOfMatches = null;
	}

	/**
	 * Getters and setters
	 */
	public String getUserId2() {
		return userId2;
	}

	public void setUserId2(String userId2) {
		this.userId2 = userId2;
	}

	public Integer getRandom() {
		return random;
	}

	public void setRandom(Integer random) {
		this.random = random;
	}

	public String getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public Integer getNumberOfMatches() {
		return numberOfMatches;
	}

	public void setNumberOfMatches(Integer numberOfMatches) {
		this.numberOfMatches = numberOfMatches;
	}

	public String getCompetitionName() {
		return competitionName;
	}

	public void setCompetitionName(String competitionName) {
		this.competitionName = competitionName;
	}

	public String getMatchesStr() {

		// For ids A, B and C, i is 1 and 2 while below the size 3, so a comma follows the first
		// two and the result is "A,B,C"; an empty list gives "" and a null list throws.
		StringBuffer matchIds = new StringBuffer();
		int i = 0;
		for (GetMatchesBySettingDataResponse item : matches) {
			i++;
			if (matches.size() > i) {
				matchIds.append(item.getMatchId() + ",");
			} else {
				matchIds.append(item.getMatchId());
			}

		}
		return matchIds.toString();
	}

	public List<GetMatchesBySettingDataResponse> getMatches() {
		return matches;
	}

	public void setMatches(List<GetMatchesBySettingDataResponse> matches) {
		this.matches = matches;
	}

	public String getOpponentId() {
		return opponentId;
	}

	public void setOpponentId(String opponentId) {
		this.opponentId = opponentId;
	}

	public Date getDateTo() {

		// Same three-day default as the constructor, rebuilt if the date was set to null.
		if (dateTo == null) {

			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			cal.add(Calendar.DAY_OF_MONTH, 3);
			dateTo = cal.getTime();
		}

		return dateTo;
	}

	public String getDateToStr() {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		String str = sdf.format(getDateTo());
		// The fixed time of 23:59 makes the range end cover the whole last day, giving "dd/MM/yyyy
		// 23:59".
		return str + " 23:59";
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public Date getDateFrom() {
		if (dateFrom == null) {
			dateFrom = new Date();
		}
		return dateFrom;
	}

	public String getDateFromStr() {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		String str = sdf.format(getDateFrom());
		// The fixed time of 00:00 makes the range start at the beginning of the first day.
		return str + " 00:00";
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getFirstDateByMatches() {

		Date date = null;
		// An empty list gives null; the first element is taken as the earliest match, so this
		// relies on the list being in date order.
		if (matches.size() > 0) {
			String dateStr = matches.get(0).getDate();// dd/MM/yyyy HH:mm

			try {
				date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	public Date getLastDateByMatches() {
		Date date = null;
		if (matches.size() > 0) {
			String dateStr = matches.get(matches.size() - 1).getDate();// dd/MM/yyyy HH:mm

			try {
				date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	public String getFirstDayName() {

		// The weekday name follows the default locale; formatting a null date, from an empty list
		// or a bad string, throws.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
		String dayOfWeek = sdf.format(getFirstDateByMatches());
		return dayOfWeek;
	}

	public String getFirstDayNum() {

		Calendar cal = Calendar.getInstance();
		// Calendar.setTime throws on a null date, so this needs at least one match with a
		// parseable date.
		cal.setTime(getFirstDateByMatches());
		int day = cal.get(Calendar.DAY_OF_MONTH);

		return day + "";
	}

	public String getFirstTime() {

		Calendar cal = Calendar.getInstance();
		cal.setTime(getFirstDateByMatches());
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);

		// Pads to two digits, so 9 hours and 5 minutes become "09:05".
		String hStr = hour<10 ? "0"+hour : hour+"";
		String mStr = minutes< 10 ? "0"+minutes : minutes+"";
		return hStr + ":" + mStr;
	}
	
	/**
	 * Same as getFirstDayName but for the last element of the list.
	 */
	public String getLastDayName() {

		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
		String dayOfWeek = sdf.format(getLastDateByMatches());
		return dayOfWeek;
	}
	
	public String getLastTime() {

		Calendar cal = Calendar.getInstance();
		// Mirrors getFirstTime for the last match, with the same need for a parseable date.
		cal.setTime(getLastDateByMatches());
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);

		String hStr = hour<10 ? "0"+hour : hour+"";
		String mStr = minutes< 10 ? "0"+minutes : minutes+"";
		return hStr + ":" + mStr;
	}
}
