/*
 * Handles a click on a free cell that holds a card. The cell's top card is offered first to the
 * foundations, then to the tableaux, each in list order, and the first stack that accepts it takes
 * it as a single card. An empty cell ignores the click.
 */
package com.galrifen.aio.behavior.freecell;

import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.sequence.FoundationSequenceChecker;
import com.galrifen.aio.behavior.sequence.SequenceChecker;
import com.galrifen.aio.behavior.sequence.TableauSequenceChecker;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.FreeCellScoring;
import com.galrifen.aio.event.CardToFoundationEvent;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.logger.GdxLogger;

import java.util.List;

public class CellBehavior extends CardStackBehaviorBase {

  private static final GdxLogger log = new GdxLogger(CellBehavior.class);

  private static final SequenceChecker TABLEAU_SEQUENCE_CHECKER = new TableauSequenceChecker();
  private static final SequenceChecker FOUNDATION_SEQUENCE_CHECKER = new FoundationSequenceChecker();

  private final List<CardStack> foundations;
  private final List<CardStack> tableaux;

  public CellBehavior(GameControllerBase controller,
                                    List<CardStack> foundations,
                                    List<CardStack> tableaux) {
    super(controller);
    this.foundations = foundations;
    this.tableaux = tableaux;
  }

  @Override
  public void click(CardStack clickedCell, int cardIndex) { //cardIndex is unused here - only one card in a cell
    if (!clickedCell.isEmpty()) {

      Card clickedCard = clickedCell.getTopCard();

          // move to foundation
          for (CardStack foundation : foundations) {
            // A non-empty foundation needs the card to follow its top; an empty foundation takes
            // only a starter card. A foundation move adds score and posts an event.
            if (!foundation.isEmpty()) {
              if (FOUNDATION_SEQUENCE_CHECKER.checkSequential(foundation.getTopCard(), clickedCard)) {
                controller.moveCards(clickedCell, foundation,1);
                controller.addScore(FreeCellScoring.TABLEAU_TO_FOUNDATION);
                controller.post(new CardToFoundationEvent(foundation, clickedCard));
                return;
              }
            } else {
              if (FOUNDATION_SEQUENCE_CHECKER.checkStarter(clickedCard)) {
                controller.moveCards(clickedCell, foundation,1);
                controller.addScore(FreeCellScoring.TABLEAU_TO_FOUNDATION);
                controller.post(new CardToFoundationEvent(foundation, clickedCard));
                return;
              }
            }
          }

        // Reached only when no foundation took the card; there is no move from one cell to another
        // cell.
        for (CardStack tableau : tableaux) {
          if(!tableau.isEmpty()) {

            // The first non-empty tableau whose top accepts the card takes it, with no score
            // added.
            if (TABLEAU_SEQUENCE_CHECKER.checkSequential(tableau.getTopCard(), clickedCard)) {

              // single card move only
              controller.moveCards(clickedCell, tableau, 1);

              return;

            }
          } else {
            // An empty tableau takes a card of any rank; only a king earns the bonus, checked
            // after the move on the card captured before it.
            if(tableau.isEmpty()) {

              // single card move only

              controller.moveCards(clickedCell, tableau, 1);
              if(clickedCard.isKing()) {
                controller.addScore(FreeCellScoring.KING_TO_EMPTY_TABLEAU);
              }
              return;
            }
          }
        }
    }
  }
}
