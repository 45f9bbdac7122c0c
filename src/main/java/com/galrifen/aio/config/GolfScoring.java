/*
 * Point values for golf: rewards, the undo penalty, and two loss-scoring constants.
 */
package com.galrifen.aio.config;

public class GolfScoring {
	
	public static final int CLEAR_COLUMN = 400;
	
	public static final int SCORE_LOSE = -1;
	public static final float SCORE_LOSE_TIME = 1f;
	
	public static final int UNDO_MOVE = -125;
	
	public static final int PILE_TO_FOUNDATION = 100;

}
