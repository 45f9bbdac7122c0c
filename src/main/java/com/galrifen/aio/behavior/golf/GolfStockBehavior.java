/*
 * Deals from the golf stock: a click on a non-empty stock hands the stock and the foundation to
 * the controller's parallelFlipMoveTop, which flips and moves the top card. A click on an empty
 * stock does nothing, with no recycling and no score.
 */
package com.galrifen.aio.behavior.golf;

import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.logger.GdxLogger;

public class GolfStockBehavior extends CardStackBehaviorBase {

    private static final GdxLogger log = new GdxLogger(GolfStockBehavior.class);

    private final CardStack foundation;

    public GolfStockBehavior(GameControllerBase controller, CardStack foundation) {
        super(controller);
        this.foundation = foundation;
    }

    @Override
    public void click(CardStack stack, int cardIndex) {
        if (!stack.isEmpty()) {
            controller.parallelFlipMoveTop(stack, foundation);
        }
    }
}
