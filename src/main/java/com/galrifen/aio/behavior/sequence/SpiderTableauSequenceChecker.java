/*
 * Accepts a pair when both cards share a color and Face ranks the first after the second; any card
 * may start a run.
 */
package com.galrifen.aio.behavior.sequence;

import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.Face;

public class SpiderTableauSequenceChecker extends SequenceChecker {

	@Override
	public boolean checkSequential(Card firstCard, Card secondCard) {
		final Face firstFace = firstCard.getFace();
		final Face secondFace = secondCard.getFace();
		return firstFace.isSameColor(secondFace) && firstFace.isRankAfter(secondFace);
	}

	@Override
	public boolean checkStarter(Card card) {
		return true;
	}
	
}
