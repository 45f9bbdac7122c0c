/*
 * Moves cards between stacks as a player move. The cards are animated in a temporary stack that
 * slides to the destination's next slot before they are handed over. The constructor already takes
 * the cards off the source, while act only adds the temporary stack to the target group so that
 * its animation starts.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.card.CardStack;

/**
 * Slides cards to the destination as they are; reverse puts them straight back.
 */
public class MoveCardsAction extends UndoableAction implements MoveAction {

  private final CardStack from;
  private final CardStack to;
  private final int cardCount;

  /**
   * Holds the moving cards from construction until the slide ends; it is then emptied and removed
   * from its parent.
   */
  private CardStack tempStack;

  public MoveCardsAction(CardStack from, CardStack to, int cardCount) {
    this.from = from;
    this.to = to;
    this.cardCount = cardCount;
    init();
  }

  private void init() {
    // As in MoveCardsFaceUpAction, the cards leave the source and the end slot is fixed here.
    tempStack = CardStack.fromStack(from, cardCount);

    // The slot just past the top: with 3 cards in to, index 3 is where a fourth card would go.
    final Vector2 endPosition = to.getCardPosition(to.cardsSize());
    Action moveTo = Actions.moveTo(endPosition.x, endPosition.y, 0.25f);
    Action transferCards = Actions.run(new Runnable() {
      @Override
      public void run() {
        to.addAll(tempStack.getCards());
        tempStack.clear();
        to.updateBounds();
        // Removal is queued as a further action instead of taking the actor out here, while its
        // own sequence is still running.
        tempStack.addAction(Actions.removeActor(tempStack));
      }
    });
    tempStack.addAction(Actions.sequence(moveTo, transferCards));
  }

  @Override
  public boolean act(float delta) {
    // The target must be a Group, because AddActorAction casts it to one.
    AddActorAction addActorAction = new AddActorAction(tempStack);
    addActorAction.setTarget(target);
    return addActorAction.act(delta);
  }

  @Override
  public void reverse() {
    // Takes cardCount cards off the top of to, so it expects that no cards were added above them
    // since the move.
    to.moveCardsTo(from, cardCount);
  }

  public static MoveCardsAction create(CardStack from, CardStack to, int cardCount) {
    return new MoveCardsAction(from, to, cardCount);
  }
}
