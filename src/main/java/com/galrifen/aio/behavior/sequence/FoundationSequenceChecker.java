/*
 * Accepts a run only if it starts with an ace and each next card shares the suit of the card
 * before it and ranks after it, as Face judges.
 */
package com.galrifen.aio.behavior.sequence;

import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.Face;

public class FoundationSequenceChecker extends SequenceChecker {

	@Override
	public boolean checkSequential(Card firstCard, Card secondCard) {
		final Face firstFace = firstCard.getFace();
		final Face secondFace = secondCard.getFace();
		
		return firstFace.isSameSuit(secondFace) && firstFace.isRankBefore(secondFace);
	}

	@Override
	public boolean checkStarter(Card card) {
		return card.isAce();
	}

}
