/*
 * Plays the waste's top card when the waste is clicked. It tries every tableau in list order, then
 * every foundation, and stops at the first stack that accepts the card, so a fitting tableau
 * always wins over a fitting foundation. Each move adds its own score, and a foundation move also
 * posts a CardToFoundationEvent naming the target foundation and the moved card. The clicked index
 * is ignored.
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

import java.util.List;

public class WasteBehavior extends CardStackBehaviorBase {

    @SuppressWarnings("unused")
    private static final String TAG = WasteBehavior.class.getSimpleName();

    private static final SequenceChecker FOUNDATION_SEQUENCE_CHECKER = new FoundationSequenceChecker();
    private static final SequenceChecker TABLEAU_SEQUENCE_CHECKER = new TableauSequenceChecker();

    private final List<CardStack> foundations;
    private final List<CardStack> tableaux;

    public WasteBehavior(GameControllerBase controller, List<CardStack> foundations, List<CardStack> tableaux) {
        super(controller);
        this.foundations = foundations;
        this.tableaux = tableaux;
    }

    @Override
    public void click(CardStack waste, int cardIndex) {
        if (waste.isEmpty()) {
            return;
        }
        // Only the top card moves, so it is the card the foundation events report.
        Card clickedCard = waste.getTopCard();
        for (CardStack tableau : tableaux) {
            // An empty tableau takes only a starter card; otherwise the loop tries the next
            // tableau.
            if (tableau.isEmpty()) {
                if (TABLEAU_SEQUENCE_CHECKER.checkStarter(waste.getTopCard())) {
                    controller.moveCards(waste, tableau, 1);
                    controller.addScore(SolitaireScoring.WASTE_TO_TABLEAU);
                    return;
                }
            } else if (TABLEAU_SEQUENCE_CHECKER.checkSequential(tableau.getTopCard(), waste.getTopCard())) {
                controller.moveCards(waste, tableau, 1);
                controller.addScore(SolitaireScoring.WASTE_TO_TABLEAU);
                return;
            }
        }
        for (CardStack foundation : foundations) {
            // An empty foundation takes only a starter card; otherwise the next foundation is
            // tried.
            if (foundation.isEmpty()) {
                if (FOUNDATION_SEQUENCE_CHECKER.checkStarter(waste.getTopCard())) {
                    controller.moveCards(waste, foundation, 1);
                    controller.addScore(SolitaireScoring.WASTE_TO_FOUNDATION);
                    controller.post(new CardToFoundationEvent(foundation, clickedCard));
                    return;
                }
            } else if (FOUNDATION_SEQUENCE_CHECKER.checkSequential(foundation.getTopCard(), waste.getTopCard())) {
                controller.moveCards(waste, foundation, 1);
                controller.addScore(SolitaireScoring.WASTE_TO_FOUNDATION);
                controller.post(new CardToFoundationEvent(foundation, clickedCard));
                return;
            }
        }
    }
}
