/*
 * Checks a run of cards from bottom to top, asking subclasses whether the first card may start it
 * and whether each adjacent pair follows.
 */
package com.galrifen.aio.behavior.sequence;

import com.galrifen.aio.card.Card;

import java.util.List;

public abstract class SequenceChecker {

	public boolean checkSequence(List<Card> cards, boolean checkStart) {
		boolean ret;

		if (cards.isEmpty()) ret = true;
		else {
			ret = true;
			if (checkStart) ret = checkStarter(cards.get(0));

			// An empty list passes, and so does a single card when checkStart is false; the loop
			// stops at the first failing pair.
			for (int i = 0; ret && i < cards.size() - 1; i++) {
				final Card firstCard = cards.get(i);
				final Card secondCard = cards.get(i + 1);
				ret = checkSequential(firstCard, secondCard);
			}
		}

		return ret;
	}

	public abstract boolean checkSequential(Card firstCard, Card secondCard);
	public abstract boolean checkStarter(Card card);
	
}
