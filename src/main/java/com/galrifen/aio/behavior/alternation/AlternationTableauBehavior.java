/*
 * Handles a click on a tableau card in the alternation game. A face-up top card is first offered
 * to the foundations; if none takes it, the clicked card and every card above it are offered to
 * the other tableaux in list order. Moves go through the controller, which also keeps the score
 * and receives events, and a face-down card left exposed on the clicked pile is turned. Face-down
 * cards and empty piles ignore clicks.
 */
package com.galrifen.aio.behavior.alternation;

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

public class AlternationTableauBehavior extends CardStackBehaviorBase {

  private static final GdxLogger log = new GdxLogger(AlternationTableauBehavior.class);

  private static final SequenceChecker TABLEAU_SEQUENCE_CHECKER = new TableauSequenceChecker();
  private static final SequenceChecker FOUNDATION_SEQUENCE_CHECKER = new FoundationSequenceChecker();

  /**
   * Foundations are tried in this list's order, so the first one that accepts the card wins.
   */
  private final List<CardStack> foundations;
  private final List<CardStack> tableaux;

  public AlternationTableauBehavior(GameControllerBase controller,
                                    List<CardStack> foundations,
                                    List<CardStack> tableaux) {
    super(controller);
    this.foundations = foundations;
    this.tableaux = tableaux;
  }

  @Override
  public void click(CardStack clickedTableau, int cardIndex) {
    if (!clickedTableau.isEmpty()) {

      // Index cardsSize() - 1 is the top card, as isTopClicked shows; List.get throws for an index
      // outside the pile.
      Card clickedCard = clickedTableau.getCardsUnmodifiable().get(cardIndex);
      boolean isTopClicked = (cardIndex == clickedTableau.cardsSize() - 1);

      log.debug("clickedCard= {}, isTopClicked= {}", clickedCard, isTopClicked);

      if (clickedCard.isFaceUp()) {

        // Only the top card may go to a foundation; a card deeper in the pile goes straight to the
        // tableau search.
        if(!clickedTableau.isEmpty() && isTopClicked) {
          // move to foundation
          for (CardStack foundation : foundations) {
            log.debug("checking foundation= {}, isEmpty= {}", foundation, foundation.isEmpty());
            // A non-empty foundation needs the card to follow its top card; an empty one accepts
            // only a starter card.
            if (!foundation.isEmpty()) {
              if (FOUNDATION_SEQUENCE_CHECKER.checkSequential(foundation.getTopCard(), clickedCard)) {
                controller.moveCards(clickedTableau, foundation,1);
                controller.addScore(SolitaireScoring.TABLEAU_TO_FOUNDATION);
                controller.post(new CardToFoundationEvent(foundation, clickedCard));
                // Moving the top card may expose a face-down card, which is turned and earns the
                // flip score; the click then ends, so no tableau move follows.
                if(!clickedTableau.isEmpty()) {
                  if(!clickedTableau.getTopCard().isFaceUp()) {
                    controller.flipTop(clickedTableau);
                    controller.addScore(SolitaireScoring.FLIP_TABLEAU_CARD);
                  }
                }
                return;
              }
            } else {
              log.debug("checkStarter= {}", FOUNDATION_SEQUENCE_CHECKER.checkStarter(clickedCard));
              if (FOUNDATION_SEQUENCE_CHECKER.checkStarter(clickedCard)) {
                controller.moveCards(clickedTableau, foundation,1);
                controller.addScore(SolitaireScoring.TABLEAU_TO_FOUNDATION);
                controller.post(new CardToFoundationEvent(foundation, clickedCard));
                if(!clickedTableau.isEmpty()) {
                  if(!clickedTableau.getTopCard().isFaceUp()) {
                    controller.flipTop(clickedTableau);
                    controller.addScore(SolitaireScoring.FLIP_TABLEAU_CARD);
                  }
                }
                return;
              }
            }
          }
        }
        // Tableaux are checked in list order: the first empty tableau, or the first non-empty one
        // whose top card accepts the clicked card, decides the move.
        for (CardStack tableau : tableaux) {
          if(tableau != clickedTableau) {
            if(!tableau.isEmpty()) {

              if (TABLEAU_SEQUENCE_CHECKER.checkSequential(tableau.getTopCard(), clickedCard)) {
                // The clicked card and all cards above it move together; for example, a pile of 7
                // cards clicked at index 4 moves 3 cards.
                int cardCount = clickedTableau.cardsSize() - cardIndex;

                if (cardCount > 1) {
                  // multiple card move, only if the moved cards form a valid sequence
                  List<Card> view = clickedTableau.cardView(cardIndex, clickedTableau.cardsSize());
                  log.debug("checking sequence view= {}", view);
                  log.debug("sequence tableau= {}, checked= {}", tableau, TABLEAU_SEQUENCE_CHECKER.checkSequence(view, false));
                  // If the run is not a valid sequence nothing moves, and the return below still
                  // ends the click without trying further tableaux.
                  if (TABLEAU_SEQUENCE_CHECKER.checkSequence(view, false)) {
                    controller.moveCards(clickedTableau, tableau, cardCount);
                    // Unlike the foundation path, turning the exposed card here adds no score.
                    if(!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) {
                      controller.flipTop(clickedTableau);
                    }
                  }
                  return;
                } else {
                  controller.moveCards(clickedTableau, tableau, cardCount);
                  if(!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) {
                    controller.flipTop(clickedTableau);
                  }
                  return;
                }

              }
            } else {
              // An empty tableau accepts a card of any rank here; only a longer run must still
              // pass the sequence check.
              if(tableau.isEmpty()) {
                int cardCount = clickedTableau.cardsSize() - cardIndex;

                if (cardCount > 1) {
                  // multiple card move, only if the moved cards form a valid sequence
                  List<Card> view = clickedTableau.cardView(cardIndex, clickedTableau.cardsSize());
                  log.debug("checking sequence view= {}", view);
                  if (TABLEAU_SEQUENCE_CHECKER.checkSequence(view, false)) {
                    controller.moveCards(clickedTableau, tableau, cardCount);
                    if(!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) {
                      controller.flipTop(clickedTableau);
                    }
                  }
                  return;
                } else {
                  controller.moveCards(clickedTableau, tableau, cardCount);
                  if(!clickedTableau.isEmpty() && !clickedTableau.getTopCard().isFaceUp()) {
                    controller.flipTop(clickedTableau);
                  }
                  return;
                }

              }
            }
          }
        }
      }
    }
  }
}
