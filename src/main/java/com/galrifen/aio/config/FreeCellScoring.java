package com.galrifen.aio.config;

public class FreeCellScoring {
	
	/**
	 * Negative value. Passed to GameInfo.addScore, it lowers the score but never below zero.
	 */
	public static final int UNDO_MOVE = -15;
	
	/**
	 * Score for clicking and moving any card to foundation
	 */
	public static final int TABLEAU_TO_FOUNDATION = 10;
	
	/**
	 * Score for moving a king to an empty tableau
	 */
	public static final int KING_TO_EMPTY_TABLEAU = 5;

}
