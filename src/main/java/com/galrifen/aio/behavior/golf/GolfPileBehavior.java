/*
 * Handles a click on a golf pile by moving that pile's top card onto the shared foundation when
 * the golf foundation checker accepts the pair, scoring the move before asking the controller to
 * move the card. The clicked card index is ignored, so only the pile's top card is considered,
 * whichever card was touched.
 */
package com.galrifen.aio.behavior.golf;

import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.sequence.GolfFoundationSequenceChecker;
import com.galrifen.aio.behavior.sequence.SequenceChecker;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GolfScoring;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.logger.GdxLogger;

public class GolfPileBehavior extends CardStackBehaviorBase {

    private static final GdxLogger log = new GdxLogger(GolfPileBehavior.class);

    /**
     * One stateless checker shared by every instance; it compares the pile's top card with the
     * foundation's top card.
     */
    private static final SequenceChecker GOLF_FOUNDATION_SEQUENCE_CHECKER = new GolfFoundationSequenceChecker();

    private final CardStack foundation;

    public GolfPileBehavior(GameControllerBase controller, CardStack foundation) {
        super(controller);
        this.foundation = foundation;
    }

    @Override
    public void click(CardStack clickedPile, int cardIndex) {
        // With an empty foundation there is no card to build on, so no move is possible.
        if (clickedPile.isEmpty() || foundation.isEmpty()) {
            return;
        }
        // Read before moveCards runs, so a one-card pile still reports size 1 here and is scored
        // as a cleared column.
        int pileSize = clickedPile.cardsSize();
        Card pileTopCard = clickedPile.getTopCard();
        Card foundationTopCard = foundation.getTopCard();
        log.debug("pileTop= {}, foundationTop= {}", pileTopCard, foundationTopCard);

        // The pile card is passed first and the foundation card second, so the checker decides
        // whether the pile card may go on the foundation card.
        boolean canMove = GOLF_FOUNDATION_SEQUENCE_CHECKER.checkSequential(pileTopCard, foundationTopCard);
        log.debug("canMove= {}", canMove);
        if (canMove) {
            // Taking the last card of a pile scores more
            if(pileSize == 1) {
                controller.addScore(GolfScoring.CLEAR_COLUMN);
            } else {
                controller.addScore(GolfScoring.PILE_TO_FOUNDATION);
            }
            controller.moveCards(clickedPile, foundation, 1);
        }
    }
}
