/*
 * Moves a number of cards from one card stack to another as a four-step state machine that `act`
 * advances once per call. `init` builds one action per step. The first step creates a temporary
 * stack from the top cards and adds it to the target group. The second animates that stack to the
 * next free slot of the destination. The third hands the cards over to the destination. The fourth
 * removes the temporary stack. In reverse mode the source and destination swap roles.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.card.CardStack;
import com.galrifen.util.logger.GdxLogger;

public class MoveCardsActionNew extends ActionExt {

  private static final GdxLogger log = new GdxLogger(MoveCardsActionNew.class);

  private enum State {
    CREATE_TEMP,
    MOVE,
    TRANSFER_CARDS,
    REMOVE_TEMP
  }

  private State state = State.CREATE_TEMP;

  /**
   * The actions for the four steps, built by `init`; `removeTempStack` is only created when
   * `createTempStack` runs, so it is null until the first CREATE_TEMP step has run.
   */
  private Action createTempStack;
  private Action moveTo;
  private Action transferCards;
  private Action removeTempStack;

  private CardStack source;
  private CardStack destination;
  private int cardCount;
  private CardStack tempStack;
  private boolean reverse;

  /**
   * True only on the call in which the removal step completes; every other call returns false.
   */
  private boolean finished;

  public MoveCardsActionNew() {
  }

  public MoveCardsActionNew(CardStack source, CardStack destination, int cardCount) {
    this.source = source;
    this.destination = destination;
    this.cardCount = cardCount;
    init();
  }

  public boolean isReverse() {
    return reverse;
  }

  public void setReverse(boolean reverse) {
    this.reverse = reverse;
  }

  @Override
  public String toString() {
    return "MoveCardsActionNew(source=" + source + ", destination=" + destination + ", cardCount=" + cardCount
        + ", tempStack=" + tempStack + ", reverse=" + isReverse() + ", finished=" + finished + ", state="
        + state + ", createTempStack=" + createTempStack + ", moveTo=" + moveTo + ", transferCards="
        + transferCards + ", removeTempStack=" + removeTempStack + ")";
  }

  /**
   * The end position is captured here from the destination's current card count, so it does not
   * follow later changes to that stack; a destination holding 3 cards gives `getCardPosition(3)`,
   * the slot after its top card.
   */
  private void init() {
    // when reversed, cards travel from the destination back to the source
    CardStack stack = isReverse() ? destination : source;
    CardStack destination = isReverse() ? source : this.destination;

    final Vector2 endPosition = destination.getCardPosition(destination.cardsSize());

    createTempStack = Actions.run(new Runnable() {
      @Override
      public void run() {
        tempStack = CardStack.fromStack(stack, cardCount);
        // The later steps are wired only when the target is a Group, since the temporary stack
        // must be added to it as a child before it can be moved.
        if (target instanceof Group) {
          Group group = (Group) target;
          group.addActor(tempStack);
          // `moveTo` animates the temporary stack while being run by the target group.
          moveTo.setTarget(tempStack);
          removeTempStack = Actions.removeActor(tempStack);
          moveTo.setActor(target);
          removeTempStack.setActor(target);
          transferCards.setActor(target);
        }
      }
    });

    moveTo = Actions.moveTo(endPosition.x, endPosition.y, .25f);

    final CardStack finalDestination = destination;
    transferCards = Actions.run(new Runnable() {
      @Override
      public void run() {
        log.debug("destination size= {}", finalDestination.cardsSize());
        log.debug("source size= {}", stack.cardsSize());
        log.debug("temp size= {}", tempStack.cardsSize());

        // Hands the moved cards to the destination, then empties the temporary stack before its
        // removal step.
        finalDestination.addAll(tempStack.getCards());
        tempStack.clear();
        finalDestination.updateBounds();

        log.debug("destination size= {}", finalDestination.cardsSize());
        log.debug("source size= {}", stack.cardsSize());
        log.debug("temp size= {}", tempStack.cardsSize());
      }
    });
  }

  @Override
  public void reset() {
    // Any call to reset throws, so this action cannot be reset through the pooled Action
    // lifecycle.
    throw new UnsupportedOperationException("cant reset cuz undo");
  }

  /**
   * CREATE_TEMP and TRANSFER_CARDS each take one call; MOVE and REMOVE_TEMP repeat until their
   * action reports done.
   */
  @Override
  public boolean act(float delta) {
    if (state == State.CREATE_TEMP) {
      // A new run is not finished until its own removal step.
      finished = false;
      createTempStack.act(delta);
      state = State.MOVE;
    } else if (state == State.MOVE) {
      boolean done = moveTo.act(delta);
      if (done) {
        state = State.TRANSFER_CARDS;
      }
    } else if (state == State.TRANSFER_CARDS) {
      transferCards.act(delta);
      state = State.REMOVE_TEMP;
    } else if (state == State.REMOVE_TEMP) {
      boolean done = removeTempStack.act(delta);
      if (done) {
        state = State.CREATE_TEMP;

        // After a run, reverse mode is cleared and `init` rebuilds every step from the current
        // stack sizes, so the next `act` starts a fresh forward move.
        reverse = false;
        finished = false;
        init();

        finished = true;
      }
    }

    return finished;
  }

  /**
   * Toggles direction and rebuilds the steps; calling it twice restores the forward direction.
   */
  public void reverse() {
    setReverse(!reverse);
    init();
  }

  public static MoveCardsActionNew create(CardStack from, CardStack to, int cardCount) {
    MoveCardsActionNew ret = new MoveCardsActionNew();
    ret.source = from;
    ret.destination = to;
    ret.cardCount = cardCount;
    ret.init();
    return ret;
  }
}
