/*
 * Point changes for solitaire moves; negative values are penalties.
 */
package com.galrifen.aio.config;

public class SolitaireScoring {
	
	public static final int UNDO_MOVE = -5;
	
	/**
	 * Score for clicking and moving any card to foundation
	 */
	public static final int TABLEAU_TO_FOUNDATION = 10;
	
	public static final int WASTE_TO_TABLEAU = 5;
	
	/**
	 * Tied to TABLEAU_TO_FOUNDATION, so changing that changes this too.
	 */
	public static final int WASTE_TO_FOUNDATION = TABLEAU_TO_FOUNDATION;
	
	public static final int FOUNDATION_TO_TABLEAU = -15;
	
	public static final int FLIP_TABLEAU_CARD = 5;
	
	public static final int RECYCLE_WASTE = -100;

}
