/*
 * Answers a click on a tableau card by trying foundations first and other tableaux second, making
 * at most one move. Only a clicked top card may go to a foundation; any face-up card may carry
 * itself and every card above it to another tableau. After a successful move, a face-down card
 * left on top of the clicked tableau is flipped and scored. Foundation moves also post a
 * CardToFoundationEvent.
 */
package com.galrifen.aio.behavior.klondike;

import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.sequence.FoundationSequenceChecker;
import com.galrifen.aio.behavior.sequence.SequenceChecker;
import com.galrifen.aio.behavior.sequence.TableauSequenceChecker;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.SolitaireScoring;
import com.galrifen.aio.event.CardToFoundationEvent;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.logger.GdxLogger;

import java.util.List;

public class SolitaireTableauBehavior extends CardStackBehaviorBase {

    private static final GdxLogger log = new GdxLogger(SolitaireTableauBehavior.class);

    private static final SequenceChecker TABLEAU_SEQUENCE_CHECKER = new TableauSequenceChecker();
    private static final SequenceChecker FOUNDATION_SEQUENCE_CHECKER = new FoundationSequenceChecker();

    private final List<CardStack> foundations;
    private final List<CardStack> tableaux;

    public SolitaireTableauBehavior(GameControllerBase controller, List<CardStack> foundations, List<CardStack> tableaux) {
        super(controller);
        this.foundations = foundations;
        this.tableaux = tableaux;
    }

    @Override
    public void click(CardStack clickedTableau, int cardIndex) {
        if (clickedTableau.isEmpty()) {
            return;
        }
        // The caller must pass an index inside the stack, where 0 is the bottom card.
        Card clickedCard = clickedTableau.getCardsUnmodifiable().get(cardIndex);
        // For example, with 5 cards only index 4 is the top.
        boolean isTopClicked = (cardIndex == clickedTableau.cardsSize() - 1);
        log.debug("clickedCard= {}, isTopClicked= {}", clickedCard, isTopClicked);
        // Face-down cards cannot be picked up, so clicking one does nothing.
        if (!clickedCard.isFaceUp()) {
            return;
        }
        // Foundations take one card at a time, so only a clicked top card is offered to them,
        // before any tableau move is tried.
        if (!clickedTableau.isEmpty() && isTopClicked) {
            for (CardStack foundation : foundations) {
                log.debug("checking foundation= {}, isEmpty= {}", foundation, foundation.isEmpty());
                // An empty foundation accepts only a starter card; if the card is not one, the
                // loop goes on to the next foundation.
                if (foundation.isEmpty()){
                    log.debug("checkStarter= {}", FOUNDATION_SEQUENCE_CHECKER.checkStarter(clickedCard));
                    if (FOUNDATION_SEQUENCE_CHECKER.checkStarter(clickedCard)){
                        controller.moveCards(clickedTableau, foundation, 1);
                        controller.addScore(SolitaireScoring.TABLEAU_TO_FOUNDATION);
                        // clickedCard was captured before the move, so the event reports the card
                        // that went up even though the tableau's top has changed.
                        controller.post(new CardToFoundationEvent(foundation, clickedCard));
                        // Checked after the move so the newly exposed card is the one flipped; a
                        // tableau that the move emptied is left alone.
                        if (!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) {
                            controller.flipTop(clickedTableau);
                            controller.addScore(SolitaireScoring.FLIP_TABLEAU_CARD);
                        }
                        return;
                    }
                } else if (FOUNDATION_SEQUENCE_CHECKER.checkSequential(foundation.getTopCard(), clickedCard)) {
                    controller.moveCards(clickedTableau, foundation, 1);
                    controller.addScore(SolitaireScoring.TABLEAU_TO_FOUNDATION);
                    controller.post(new CardToFoundationEvent(foundation, clickedCard));
                    if (!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) {
                        controller.flipTop(clickedTableau);
                        controller.addScore(SolitaireScoring.FLIP_TABLEAU_CARD);
                    }
                    return;
                }
            }
        }

        // Tableau moves go to the first other tableau in list order that accepts the clicked card.
        for (CardStack tableau : tableaux) {
            if (tableau == clickedTableau) {
                continue;
            }
            if (tableau.isEmpty()) {
                // An empty tableau takes only a starter card, together with the cards stacked on
                // it.
                if (TABLEAU_SEQUENCE_CHECKER.checkStarter(clickedCard)) {
                    // The clicked card and everything above it move together; for example, with 7
                    // cards and index 4, cards 4, 5 and 6 move, so the count is 3.
                    int cardCount = clickedTableau.cardsSize() - cardIndex;
                    controller.moveCards(clickedTableau, tableau, cardCount);
                    if (!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) {
                        controller.flipTop(clickedTableau);
                        controller.addScore(SolitaireScoring.FLIP_TABLEAU_CARD);
                    }
                    return;
                }
            } else if (TABLEAU_SEQUENCE_CHECKER.checkSequential(tableau.getTopCard(), clickedCard)) {
                // A move between tableaux adds no score of its own; only the flip that may follow
                // is scored.
                controller.moveCards(clickedTableau, tableau, clickedTableau.cardsSize() - cardIndex);
                if (!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) {
                    controller.flipTop(clickedTableau);
                    controller.addScore(SolitaireScoring.FLIP_TABLEAU_CARD);
                }
                return;
            }
        }
    }
}
