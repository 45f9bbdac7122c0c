/*
 * Immutable pair of a foundation stack and the clicked card; Lombok @Data generates the
 * constructor, getters, equals and hashCode.
 */
package com.galrifen.aio.event;

import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;

import lombok.Data;

@Data
public class CardToFoundationEvent {
	
	private final CardStack foundation;
	private final Card clickedCard;
	
	/**
	 * Each suit test reads through the clicked card's face.
	 */
	public boolean isClubs() {
		return clickedCard.getFace().getSuit().isClubs();
	}
	
	public boolean isDiamonds() {
		return clickedCard.getFace().getSuit().isDiamonds();
	}
	
	public boolean isHearts() {
		return clickedCard.getFace().getSuit().isHearts();
	}
	
	public boolean isSpades() {
		return clickedCard.getFace().getSuit().isSpades();
	}

}
