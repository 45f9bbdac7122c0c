/*
 * Handles a click on a FreeCell tableau card. A face-up top card goes first to a foundation;
 * otherwise the clicked card and those above it are offered to the other tableaux, limited by how
 * many cards the empty free cells and empty tableaux allow. When no tableau is empty or accepts
 * the card, a top card falls back to the first empty free cell. Foundation moves score and post an
 * event, and a king placed on an empty tableau earns a bonus.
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

public class FreeCellTableauBehavior extends CardStackBehaviorBase {

  private static final GdxLogger log = new GdxLogger(FreeCellTableauBehavior.class);

  private static final SequenceChecker TABLEAU_SEQUENCE_CHECKER = new TableauSequenceChecker();
  private static final SequenceChecker FOUNDATION_SEQUENCE_CHECKER = new FoundationSequenceChecker();

  private final List<CardStack> foundations;
  private final List<CardStack> tableaux;
  /**
   * Free cells count toward the move limit and serve as the last destination for a single top
   * card.
   */
  private final List<CardStack> cells;

  public FreeCellTableauBehavior(GameControllerBase controller,
                                 List<CardStack> foundations,
                                 List<CardStack> tableaux,
                                 List<CardStack> cells) {
    super(controller);
    this.foundations = foundations;
    this.tableaux = tableaux;
    this.cells = cells;
  }

  @Override
  public void click(CardStack clickedTableau, int cardIndex) {
    if (!clickedTableau.isEmpty()) {

      // Index cardsSize() - 1 is the top card; face-down cards are never moved by a click.
      Card clickedCard = clickedTableau.getCardsUnmodifiable().get(cardIndex);
      boolean isTopClicked = (cardIndex == clickedTableau.cardsSize() - 1);

      if (clickedCard.isFaceUp()) {

        // Only the top card is offered to the foundations; a deeper click goes straight to the
        // tableau search.
        if(isTopClicked) {
          // move to foundation
          for (CardStack foundation : foundations) {
            if (!foundation.isEmpty()) {
              if (FOUNDATION_SEQUENCE_CHECKER.checkSequential(foundation.getTopCard(), clickedCard)) {
                controller.moveCards(clickedTableau, foundation,1);
                controller.addScore(FreeCellScoring.TABLEAU_TO_FOUNDATION);
                controller.post(new CardToFoundationEvent(foundation, clickedCard));
                return;
              }
            } else {
              if (FOUNDATION_SEQUENCE_CHECKER.checkStarter(clickedCard)) {
                controller.moveCards(clickedTableau, foundation,1);
                controller.addScore(FreeCellScoring.TABLEAU_TO_FOUNDATION);
                controller.post(new CardToFoundationEvent(foundation, clickedCard));
                return;
              }
            }
          }
        }
        for (CardStack tableau : tableaux) {
          if(tableau != clickedTableau) {
            if(!tableau.isEmpty()) {
              if (TABLEAU_SEQUENCE_CHECKER.checkSequential(tableau.getTopCard(), clickedCard)) {
                // For example, 5 cards clicked at index 2 move 3 cards, allowed only when
                // getMaxCardsToMove() is at least 3.
                int cardCount = clickedTableau.cardsSize() - cardIndex;
                if(cardCount <= getMaxCardsToMove()) {
                  if(cardCount > 1) {
                    // multiple card move, only if the moved cards form a valid sequence
                    List<Card> view = clickedTableau.cardView(cardIndex, clickedTableau.cardsSize());
                    if (TABLEAU_SEQUENCE_CHECKER.checkSequence(view, false)) {
                      controller.moveCards(clickedTableau, tableau, cardCount);
                    }
                  } else {
                    controller.moveCards(clickedTableau, tableau, cardCount);
                  }
                }
                // Whether or not the move happened, the first tableau whose top accepts the card
                // ends the click, so no cell fallback follows.
                return;
              }
            } else {
              if(tableau.isEmpty()) {

                int cardCount = clickedTableau.cardsSize() - cardIndex;
                // The target tableau is no free space for its own move.
                int maxCardsToMove = getMaxCardsToMove() - 1;

                // With 1 empty cell and this target as the only empty tableau, getMaxCardsToMove()
                // gives 3, so at most 2 cards may move here.
                if(cardCount <= maxCardsToMove) {

                  // A king earns the bonus only when it moves: alone or heading a valid run.
                  if(clickedCard.isKing() && (cardCount == 1 || TABLEAU_SEQUENCE_CHECKER.checkSequence(
                      clickedTableau.cardView(cardIndex, clickedTableau.cardsSize()), false))) {
                    controller.addScore(FreeCellScoring.KING_TO_EMPTY_TABLEAU);
                  }
                  // The bonus above is added before the move, but its condition repeats this
                  // sequence check, so a bonus comes only together with a move.
                  if (cardCount > 1) {
                    // multiple card move, only if the moved cards form a valid sequence
                    List<Card> view = clickedTableau.cardView(cardIndex, clickedTableau.cardsSize());
                    if (TABLEAU_SEQUENCE_CHECKER.checkSequence(view, false)) {
                      controller.moveCards(clickedTableau, tableau, cardCount);
                    }
                  } else {
                    controller.moveCards(clickedTableau, tableau, cardCount);
                  }
                  return;
                } else {
                  // A run too long for an empty target also ends the click here, without trying
                  // the cells.
                  log.debug("cardCount= {}, maxCardsToMove= {}", cardCount, maxCardsToMove);
                  return;
                }

              }
            }
          }
        }
        // Reached only when no tableau was empty and none accepted the card; a deeper card gets no
        // cell fallback.
        if(isTopClicked) {
          // move to the first empty cell
          for (CardStack cell : cells) {
            // Cells are scanned in list order and the first empty one takes the card; with all
            // cells full nothing moves.
            if (cell.isEmpty()) {
              controller.moveCards(clickedTableau, cell, 1);
              return;
            }
          }
        }
      }
    }
  }

  // one card plus one for each empty cell and each empty tableau
  private int getMaxCardsToMove() {
    // For example, 2 empty cells and 1 empty tableau give 4. A move onto an empty tableau takes
    // that tableau off again.
    int ret = 1;
    for (CardStack cell : cells) {
      if(cell.isEmpty()) {
        ret++;
      }
    }
    for (CardStack tableau : tableaux) {
      if(tableau.isEmpty()) {
        ret++;
      }
    }
    return ret;
  }
}
