/*
 * Handles a click on the stock pile. A non-empty stock flips its top card onto the waste, while an
 * empty stock takes the waste back and scores a recycle. When both piles are empty the click
 * changes nothing; afterwards the stock's new top card, if any, is logged.
 */
package com.galrifen.aio.behavior.alternation;

import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.config.SolitaireScoring;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.logger.GdxLogger;

import java.util.List;

public class AlternationStockBehavior extends CardStackBehaviorBase {

  private static final GdxLogger log = new GdxLogger(AlternationStockBehavior.class);

  private final CardStack waste;

  public AlternationStockBehavior(GameControllerBase controller, CardStack waste) {
    super(controller);
    this.waste = waste;
  }

  @Override
  public void click(CardStack stack, int cardIndex) {

    GameConfig.INSTANCE.isDrawThreeCards();

    if (!stack.isEmpty()) {
      controller.parallelFlipMoveTop(stack, waste);
    } else {
      if (!waste.isEmpty()) {
        controller.recycle(waste, stack);
        // Scored only when the waste actually held cards to recycle.
        controller.addScore(SolitaireScoring.RECYCLE_WASTE);
      }
    }

    List<Card> cardList = stack.getCardsUnmodifiable();
    if (!cardList.isEmpty()) {
      log.debug("stock topCard= {}", cardList.get(cardList.size() - 1));
    }

  }
}
