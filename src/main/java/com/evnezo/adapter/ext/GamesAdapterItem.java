/*
 * Lets the home games list hold game rows and non-game rows in one list of a single type. The type
 * field decides what a row is. Non-game rows come from the int or int-and-title constructors, and
 * game rows are copied from a fetched CurrentGames.
 */
package com.evnezo.adapter.ext;

import com.evnezo.domain.response.getgames.CurrentGames;

/**
 * One entry of the home games list: a game, or a section header, a waiting-requests entry or the
 * completed-games entry, told apart by type. last marks the final entry of a section.
 */
public class GamesAdapterItem extends CurrentGames {

	/**
	 * These are the six type values, 0 to 5. The constructors don't check that a given type is one
	 * of them.
	 */
	public static final int SECTION = 0;
	public static final int WAITING = 1;
	public static final int WAITING_RANDOM = 2;
	public static final int CURRENT = 3;
	public static final int COMPLETED = 4;
	public static final int COMPLETED_LIST = 5;

	private int type;
	private boolean last;
	/**
	 * Header text for SECTION, the number of requests for WAITING and WAITING_RANDOM.
	 */
	private String title;

	/**
	 * Sets only the type, so title stays null and getTitle returns null for rows built this way.
	 */
	public GamesAdapterItem(int type) {
		this.type = type;
	}

	public GamesAdapterItem(int type, String title) {
		this.type = type;
		this.title = title;
	}

	/**
	 * Copies the game's fields. Callers set the type afterwards.
	 */
	public GamesAdapterItem(CurrentGames g) {
		// The implicit super() runs first, then each value is copied through the setters. type
		// stays 0, which equals SECTION, until the caller changes it, and last stays false.
		setGameId(g.getGameId());
		setStatus(g.getStatus());
		setFinished(g.getFinished());
		setFinishDate(g.getFinishDate());
		setUserId1(g.getUserId1());
		setTotal1(g.getTotal1());
		setTotal2(g.getTotal2());
		setOpponent(g.getOpponent());
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isLast() {
		return last;
	}

	/**
	 * This setter is the only way to set last; every constructor leaves it false.
	 */
	public void setLast(boolean last) {
		this.last = last;
	}

	public String getTitle() {
		return title;
	}

}
