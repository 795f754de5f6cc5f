/*
 * Process-wide singleton that holds one fetched game and steps through its matches in order. init
 * stores the game and sets the index to 0; each setCurrentBetMatch writes the chosen symbol into
 * the current match and moves on; isFinished turns true once the index reaches the match count,
 * and getDataRounds then turns every match into a DataRound. Every method except clean, init and
 * isInitialized reads game, so init must run first or they throw.
 */
package com.evnezo.session;

import com.evnezo.domain.DataRound;
import com.evnezo.domain.response.getgame.GetGameData;
import com.evnezo.domain.response.getgame.Matches;

import java.util.ArrayList;
import java.util.List;

/**
 * Hold game data
 * 
 */
public class GameSession {

	private static GameSession instance = null;
	private int currentIndex;
	private GetGameData game = null;

	private GameSession() {
		
	}

	public static synchronized GameSession getInstance() {
		if (instance == null) {
			instance = new GameSession();
		}

		return instance;
	}
	
	/**
	 * Clean session
	 */
	public void clean(){
		// Leaves currentIndex unchanged; init resets it.
		game = null;
	}
	
	/**
	 * Initialize new game 
	 * @param game
	 */
	public void init(GetGameData game){
		this.game=game;
		currentIndex=0;
	}
	
	/**
	 * Get game matches
	 */
	public List<Matches> getMatches(){
		return game.getMatches();
	}
	
	/**
	 * Get current match index
	 */
	public int getCurrentMatchIndex(){
		return currentIndex;
	}
	
	/**
	 * get current match object
	 */
	public Matches getCurrentMatch(){
		// Throws IndexOutOfBoundsException once every match has been bet, so check isFinished
		// first.
		return game.getMatches().get(currentIndex);
		
	}
	public int getNumMatches(){
		return game.getMatches().size();
	}
	public boolean isFinished(){
		int numMatches = game.getMatches().size();
		// For 3 matches, after three setCurrentBetMatch calls the index is 3, so this returns
		// true.
		if(currentIndex>=numMatches){
			return true;
		}else{
			return false;
		}
	}
	public boolean isInitialized(){
		if(game!=null){
			return true;
		}else{
			return false;
		}
	}
	public void setCurrentBetMatch(String symbol){
		getCurrentMatch().setSymbol1(symbol);
		currentIndex++;
	}
	public List<DataRound> getDataRounds(){
		List<DataRound> dataRounds = new ArrayList<DataRound>();
		
    	// getInstance returns this same singleton, so these are this game's matches.
    	List<Matches> matches = GameSession.getInstance().getMatches();

    	for(Matches m:matches){
    		
    		// A match whose DataRound construction fails is only logged and skipped, so the result
    		// can be shorter than the match list.
    		try {
    			DataRound d= new DataRound(m.getMatchId(), m.getSymbol1());
    			dataRounds.add(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
		return dataRounds;
	}


}
