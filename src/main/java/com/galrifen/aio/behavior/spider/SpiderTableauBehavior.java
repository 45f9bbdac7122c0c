/*
 * Moves a clicked face-up card, with every card above it, to the first other tableau in list order
 * that is empty or whose top card accepts it. A group of more than one card must also pass the run
 * check, or nothing moves. Each move flips the newly exposed card. Half a second later, any top
 * run of 13 face-up cards is moved to the foundation.
 */
package com.galrifen.aio.behavior.spider;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.sequence.SequenceChecker;
import com.galrifen.aio.behavior.sequence.SpiderTableauSequenceChecker;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.logger.GdxLogger;

import java.util.List;

public class SpiderTableauBehavior extends CardStackBehaviorBase {

	private static final GdxLogger log = new GdxLogger(SpiderTableauBehavior.class);
	/**
	 * Has no fields, so one shared instance serves every tableau.
	 */
	private static final SequenceChecker TABLEAU_SEQUENCE_CHECKER = new SpiderTableauSequenceChecker();

	private final List<CardStack> tableaux;
	private final CardStack foundation;

	public SpiderTableauBehavior(GameControllerBase controller, List<CardStack> tableaux, CardStack foundation) {
		super(controller);
		this.tableaux = tableaux;
		this.foundation = foundation;
	}

	@Override
	public void click(CardStack clickedTableau, int clickedCardIndex) {
		if (!clickedTableau.isEmpty()) {
			// getCardIndex caps the index at the top card, so it is in range once the stack is
			// non-empty.
			final Card clickedCard = clickedTableau.getCardsUnmodifiable().get(clickedCardIndex);
			// Face-down cards cannot be picked up.
			if (clickedCard.isFaceUp()) {
				// The search ends at the first tableau that is empty or fits, even when the group
				// then fails its run check and nothing moves.
				for (final CardStack tableau : tableaux) {
					if (tableau != clickedTableau) {
						// Only the destination's top card is compared with the clicked card here;
						// the cards above the clicked one are checked below.
						if (!tableau.isEmpty() && TABLEAU_SEQUENCE_CHECKER.checkSequential(tableau.getTopCard(),clickedCard)) {
							// For example, index 4 in a stack of 7 gives 3 cards: indices 4, 5 and
							// 6.
							final int cardCount = clickedTableau.cardsSize() - clickedCardIndex;
							if (cardCount > 1) {
								final List<Card> view = clickedTableau.cardView(clickedCardIndex, clickedTableau.cardsSize());
								log.debug("checking sequence view= {}", view);
								log.debug("sequence tableau= {}, checked= {}", tableau, TABLEAU_SEQUENCE_CHECKER.checkSequence(view, false));
								if (TABLEAU_SEQUENCE_CHECKER.checkSequence(view, false)) {
									controller.moveCards(clickedTableau, tableau, cardCount);
									// Turns up the card the move exposed, if there is one.
									if (!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) controller.flipTop(clickedTableau);
									// checkFoundations runs half a second later through the
									// controller's action queue, not at once.
									controller.addAction(Actions.delay(0.5f, checkFoundationsAction()));
								}
							} else {
								controller.moveCards(clickedTableau, tableau, cardCount);
								if (!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) controller.flipTop(clickedTableau);
								controller.addAction(Actions.delay(0.5f, checkFoundationsAction()));
							}

							// stop at the first fitting tableau
							return;
						}
						else {
							// Reached when the tableau is empty or its top card does not fit; an
							// empty tableau takes any face-up group that passes the run check.
							if (tableau.isEmpty()) {
								final int cardCount = clickedTableau.cardsSize() - clickedCardIndex;
								if (cardCount > 1) {
									final List<Card> view = clickedTableau.cardView(clickedCardIndex, clickedTableau.cardsSize());
									log.debug("checking sequence view= {}", view);
									if (TABLEAU_SEQUENCE_CHECKER.checkSequence(view, false)) {
										controller.moveCards(clickedTableau, tableau, cardCount);
										if (!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) controller.flipTop(clickedTableau);
										controller.addAction(Actions.delay(0.5f, checkFoundationsAction()));
									}
								} else {
									controller.moveCards(clickedTableau, tableau, cardCount);
									if (!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) controller.flipTop(clickedTableau);
									controller.addAction(Actions.delay(0.5f, checkFoundationsAction()));
								}

								// stop at the first empty tableau
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Wraps checkFoundations in a scene2d action so it can be queued behind a delay.
	 */
	private Action checkFoundationsAction() {
		return Actions.run(new Runnable() {
			@Override
			public void run() {checkFoundations();}
		});
	}

	/**
	 * Moves each run of 13 found on top of any tableau to the single foundation stack, visiting
	 * tableaux in list order.
	 */
	private void checkFoundations() {
		for (final CardStack tableau : tableaux) {
			// count the face up cards on top of the tableau
			final int faceUpCardCount = tableau.getFaceUpCardCount();
			log.debug("faceUpCardCount= {}", faceUpCardCount);
			// Fewer than 13 unbroken face-up cards on top cannot hold a full run.
			if (faceUpCardCount >= 13) {
				// create a view of the top 13 cards and check if they form a complete run
				final List<Card> view = tableau.cardView(tableau.cardsSize() - 13, tableau.cardsSize());
				log.debug("view= {}", view);

				// if the sequence is good then move the cards to the foundation and flip the top card if there is one.
				if (TABLEAU_SEQUENCE_CHECKER.checkSequence(view, true)) {
					// The spider starter accepts any card, so passing true above leaves the pair
					// rule alone to decide; the top 13 then move together.
					controller.moveCards(tableau, foundation, 13);
					if (!tableau.isEmpty() && !tableau.getTopCard().isFaceUp()) controller.flipTop(tableau);
				}
			}
		}
	}

}
