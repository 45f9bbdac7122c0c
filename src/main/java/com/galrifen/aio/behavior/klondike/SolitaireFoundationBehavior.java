/*
 * Moves the top foundation card back onto the first tableau in list order whose top card the
 * tableau checker accepts, then scores FOUNDATION_TO_TABLEAU. At most one card moves per click,
 * and the clicked card index is ignored.
 */
package com.galrifen.aio.behavior.klondike;

import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.sequence.SequenceChecker;
import com.galrifen.aio.behavior.sequence.TableauSequenceChecker;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.SolitaireScoring;
import com.galrifen.aio.game.controller.GameControllerBase;

import java.util.List;

public class SolitaireFoundationBehavior extends CardStackBehaviorBase {

  private static final SequenceChecker TABLEAU_SEQUENCE_CHECKER = new TableauSequenceChecker();

  private final List<CardStack> tableaux;

  public SolitaireFoundationBehavior(GameControllerBase controller, List<CardStack> tableaux) {
    super(controller);

    this.tableaux = tableaux;
  }

  @Override
  public void click(CardStack foundation, int cardIndex) {
    if (foundation.isEmpty()) {
      return;
    }
    for (CardStack tableau : tableaux) {
      // Empty tableaux are skipped, so this path never places a foundation card on an empty
      // column.
      if (tableau.isEmpty()) {
        continue;
      }
      // The tableau card is the base and the foundation card is the one being placed.
      if (TABLEAU_SEQUENCE_CHECKER.checkSequential(tableau.getTopCard(), foundation.getTopCard())) {
        controller.moveCards(foundation, tableau, 1);
        controller.addScore(SolitaireScoring.FOUNDATION_TO_TABLEAU);
        // Stops at the first match, so when several tableaux fit, the earliest one in the list
        // gets the card.
        break;
      }
    }
  }
}
