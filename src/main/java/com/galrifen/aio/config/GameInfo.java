/*
 * Singleton tracking the current game's move count, score, elapsed time and game number.
 */
package com.galrifen.aio.config;

import com.galrifen.util.time.TimeStringUtils;

public class GameInfo {
    
    public static final GameInfo INSTANCE = new GameInfo();
	
	private int moves = 0;
	private int score = 0;
	private float time = 0;
	private long gameNumber = 0;
	
	private GameInfo() {
		
	}
	
	public int getMoves() {
		return moves;
	}
	
	public int getScore() {
		return score;
	}
	
	public float getTime() {
		return time;
	}

	public void setGameNumber(long gameNumber) {
		this.gameNumber = gameNumber;
	}
	
	public long getGameNumber() {
		return gameNumber;
	}
	
	/**
	 * Clears moves, score and time but keeps the game number.
	 */
	public void reset() {
		this.moves = 0;
		this.score = 0;
		this.time = 0f;
	}
	
	/**
	 * Clamped at zero: with score 3, addScore(-15) gives 0, not -12; subtractScore clamps the same
	 * way.
	 */
	public void addScore(int toAdd) {
		this.score += toAdd;
		this.score = Math.max(this.score, 0);
	}
	
	public void subtractScore(int toSubtract) {
		this.score -= toSubtract;
		this.score = Math.max(this.score, 0);
	}
	
	public void updateTime(float delta) {
		this.time += delta;
	}
	
	public String getTimeString() {
		return TimeStringUtils.getTimeString(time);
	}
	
	public String getGameNumberString() {
		return String.valueOf(gameNumber);
	}
	
	public void incrementMoves() {
		moves++;
	}

	/**
	 * Clamped at zero, so decrementing from 0 leaves 0.
	 */
	public void decrementMoves() {
		moves--;
		moves = Math.max(moves, 0);
	}
	
}
