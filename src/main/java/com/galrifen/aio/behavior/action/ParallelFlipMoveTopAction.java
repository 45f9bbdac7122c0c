/*
 * Moves a single top card to another stack while flipping it. `init` takes one card into a
 * temporary stack. It then runs the move and a flip animation in parallel, followed by a hand-over
 * to the target stack and removal of the temporary stack. The flip squashes the stack's X scale to
 * zero, flips the card, then scales back. With the default 0.6 second duration, the move takes 0.6
 * seconds, and each half of the flip takes 0.3 seconds, so the flip ends as the card lands.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.galrifen.aio.card.CardStack;
import com.galrifen.util.logger.GdxLogger;

public class ParallelFlipMoveTopAction extends UndoableAction implements MoveAction {

  private static final GdxLogger log = new GdxLogger(ParallelFlipMoveTopAction.class);

  private static final float DEFAULT_DURATION = 0.6f;

  private CardStack from;
  private CardStack to;
  private CardStack tempStack;
  private float duration = DEFAULT_DURATION;

  public ParallelFlipMoveTopAction() {
  }

  public ParallelFlipMoveTopAction(CardStack from, CardStack to) {
    this.from = from;
    this.to = to;
    init();
  }

  /**
   * The animations are built in `init`, so a duration set afterwards is not used by actions that
   * have already been built.
   */
  public void setDuration(float duration) {
    this.duration = duration;
  }

  private void init() {
    tempStack = CardStack.fromStack(from, 1);

    final Vector2 endPosition = to.getCardPosition(to.cardsSize());
    log.debug("to= {}, cards-size= {}", to, to.cardsSize());

    Action moveTo = Actions.moveTo(endPosition.x, endPosition.y, duration);

    // At zero X scale the card is edge-on, so its face changes out of sight.
    ScaleToAction scaleTo = Actions.scaleTo(0, 1, duration / 2);
    Action flip = Actions.run(new Runnable() {
      @Override
      public void run() {
        tempStack.flipTop();
      }
    });
    ScaleToAction scaleBack = Actions.scaleTo(1, 1, duration / 2);
    Action flipSequence = Actions.sequence(scaleTo, flip, scaleBack);

    Action transferCards = Actions.run(new Runnable() {
      @Override
      public void run() {
        to.addAll(tempStack.getCards());
        tempStack.clear();
        to.updateBounds();

        //decide if this will move to Action#reset
        Action remove = Actions.removeActor(tempStack);
        tempStack.addAction(remove);
      }
    });
    Action sequence = Actions.sequence(Actions.parallel(moveTo, flipSequence), transferCards);
    tempStack.addAction(sequence);
  }

  @Override
  public void reverse() {
    to.moveCardsTo(from, 1);
    from.flipTop();
  }

  @Override
  public boolean act(float delta) {
    AddActorAction addActorAction = new AddActorAction(tempStack);
    addActorAction.setTarget(target);
    return addActorAction.act(delta);
  }

  public static ParallelFlipMoveTopAction create(CardStack from, CardStack to) {
    ParallelFlipMoveTopAction ret = new ParallelFlipMoveTopAction();
    ret.from = from;
    ret.to = to;
    ret.init();
    return ret;
  }
}
