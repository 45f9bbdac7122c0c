/*
 * Accepts a pair when the cards differ in color and Face ranks the first after the second; only a
 * king may start a run.
 */
package com.galrifen.aio.behavior.sequence;

import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.Face;

public class TableauSequenceChecker extends SequenceChecker {

	@Override
	public boolean checkSequential(Card firstCard, Card secondCard) {
		final Face firstFace = firstCard.getFace();
		final Face secondFace = secondCard.getFace();
		return firstFace.isNotSameColor(secondFace) && firstFace.isRankAfter(secondFace);
	}

	@Override
	public boolean checkStarter(Card card) {
		return card.isKing();
	}

}
