/*
 * Moves cards between stacks with a temporary stack that carries its own action sequence. That
 * sequence animates to the next free slot of the target stack, then adds the cards to that stack,
 * empties the temporary stack and queues its removal. `init` builds the temporary stack and its
 * sequence up front. Each `act` call bumps the global move count and delegates to an
 * `AddActorAction` that adds the temporary stack to the target.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GameInfo;
import com.galrifen.util.logger.GdxLogger;

public class MoveCardsActionOld extends Action {

  private static final GdxLogger log = new GdxLogger(MoveCardsActionOld.class);

  private CardStack from;
  private CardStack to;
  private int cardCount;

  private CardStack tempStack;

  public MoveCardsActionOld() {
  }

  public MoveCardsActionOld(CardStack from, CardStack to, int cardCount) {
    this.from = from;
    this.to = to;
    this.cardCount = cardCount;
    init();
  }

  private void init() {
    tempStack = CardStack.fromStack(from, cardCount);

    final Vector2 endPosition = to.getCardPosition(to.cardsSize());
    Action moveTo = Actions.moveTo(endPosition.x, endPosition.y, 0.25f);

    Action transferCards = Actions.run(new Runnable() {
      @Override
      public void run() {
        log.debug("to size= {}", to.cardsSize());
        log.debug("from size= {}", from.cardsSize());
        log.debug("temp size= {}", tempStack.cardsSize());
        to.addAll(tempStack.getCards());
        tempStack.clear();
        to.updateBounds();
        Action remove = Actions.removeActor(tempStack);
        tempStack.addAction(remove);
        log.debug("to size= {}", to.cardsSize());
        log.debug("from size= {}", from.cardsSize());
        log.debug("temp size= {}", tempStack.cardsSize());
      }
    });
    Action sequence = Actions.sequence(moveTo, transferCards);
    // Attaching the sequence to the temporary stack lets it run on that actor's own updates once
    // the stack is on stage.
    tempStack.addAction(sequence);
  }

  @Override
  public boolean act(float delta) {
    // This runs on every call to `act`, not once per move.
    GameInfo.INSTANCE.incrementMoves();
    AddActorAction addActorAction = new AddActorAction(tempStack);
    addActorAction.setTarget(target);
    return addActorAction.act(delta);
  }

  public static MoveCardsActionOld create(CardStack from, CardStack to, int cardCount) {
    // `Actions.action` obtains the instance from scene2d's pool rather than constructing it
    // directly.
    MoveCardsActionOld ret = Actions.action(MoveCardsActionOld.class);
    ret.from = from;
    ret.to = to;
    ret.cardCount = cardCount;
    ret.init();
    return ret;
  }
}
