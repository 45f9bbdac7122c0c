/*
 * Decides whether one card may follow another regardless of suit: a card that Face ranks before or
 * after it fits, and an ace and a king fit each other both ways while turning holds. Whole-run and
 * starter checks throw.
 */
package com.galrifen.aio.behavior.sequence;

import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.Face;

import java.util.List;

public class GolfFoundationSequenceChecker extends SequenceChecker {

	/**
	 * Starts true, and nothing in this class changes it.
	 */
	private boolean turning = true;
		
	@Override
	public boolean checkSequence(List<Card> cards, boolean checkStart) {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public boolean checkStarter(Card card) {
		throw new UnsupportedOperationException("Not supported");
	}

	@Override
	public boolean checkSequential(Card firstCard, Card secondCard) {
		final Face firstFace = firstCard.getFace();
		final Face secondFace = secondCard.getFace();

		return firstCard.isAce() && secondCard.isKing() && turning ||
				firstCard.isKing() && secondCard.isAce() && turning ||
				firstFace.isRankBefore(secondFace) || firstFace.isRankAfter(secondFace);
	}

}
