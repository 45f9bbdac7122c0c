/*
 * Handles clicks on the klondike stock, choosing the mode from GameConfig on every click. In
 * draw-three mode the solitaire controller moves three cards face up to the waste; in draw-one
 * mode the top card is flipped and moved. A click on an empty stock recycles a non-empty waste,
 * and that recycle scores RECYCLE_WASTE only in draw-one mode.
 */
package com.galrifen.aio.behavior.klondike;

import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.config.SolitaireScoring;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.aio.game.controller.SolitaireGameController;
import com.galrifen.util.logger.GdxLogger;

import java.util.List;

public class StockBehavior extends CardStackBehaviorBase {

    private static final GdxLogger log = new GdxLogger(StockBehavior.class);

    private final CardStack waste;

    public StockBehavior(GameControllerBase controller, CardStack waste) {
        super(controller);
        this.waste = waste;
    }

    @Override
    public void click(CardStack stack, int cardIndex) {
        boolean isDrawThreeCards = GameConfig.INSTANCE.isDrawThreeCards();
        log.debug("isDrawThreeCards= {}", isDrawThreeCards);
        if (!stack.isEmpty()) {
            if (isDrawThreeCards) {
                // Draw-three dealing and recycling need SolitaireGameController methods, so the
                // controller is fetched as that type.
                SolitaireGameController sgc = getControllerTyped();
                sgc.moveFaceUp(stack, waste, 3);
            } else {
                controller.parallelFlipMoveTop(stack, waste);
            }
        } else {
            // When the stock and the waste are both empty, the click changes nothing.
            if (!waste.isEmpty()) {
                SolitaireGameController sgc = getControllerTyped();
                sgc.recycleWaste();
                if (!isDrawThreeCards) {
                    controller.addScore(SolitaireScoring.RECYCLE_WASTE);
                }
            }
        }
        // Logged after the action, so it shows the card the next draw-one click would deal.
        List<Card> cardList = stack.getCardsUnmodifiable();
        if (!cardList.isEmpty()) {
            log.debug("stock topCard= {}", cardList.get(cardList.size() - 1));
        }
    }
}
