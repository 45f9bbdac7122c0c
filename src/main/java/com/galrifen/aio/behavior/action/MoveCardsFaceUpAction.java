/*
 * Moves cards onto another stack and turns the moved cards face up, as an undoable move. `init`
 * splits the cards off into a temporary stack and attaches a sequence to it. The sequence animates
 * the stack to the next free slot, hands the cards to the target stack, turns the top `cardCount`
 * cards there face up and queues removal of the temporary stack. `act` delegates to an
 * `AddActorAction` that puts the temporary stack on the target; `reverse` undoes the move
 * directly, without animation.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.card.CardStack;
import com.galrifen.util.logger.GdxLogger;

public class MoveCardsFaceUpAction extends UndoableAction implements MoveAction {

  private static final GdxLogger log = new GdxLogger(MoveCardsFaceUpAction.class);

  private CardStack from;
  private CardStack to;
  private int cardCount;

  private CardStack tempStack;

  public MoveCardsFaceUpAction() {
  }

  public MoveCardsFaceUpAction(CardStack from, CardStack to, int cardCount) {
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
        // `cardCount` cards were just appended, so this count covers exactly the moved cards.
        to.setFaceUp(true, cardCount);
        to.updateBounds();

        //decide if this will move to Action#reset
        Action remove = Actions.removeActor(tempStack);
        tempStack.addAction(remove);
        log.debug("to size= {}", to.cardsSize());
        log.debug("from size= {}", from.cardsSize());
        log.debug("temp size= {}", tempStack.cardsSize());
      }
    });
    Action sequence = Actions.sequence(moveTo, transferCards);
    tempStack.addAction(sequence);
  }

  @Override
  public void reset() {
    super.reset();
    // Prints the current call stack to standard output each time the action is reset.
    new Exception().printStackTrace(System.out);
  }

  @Override
  public boolean act(float delta) {
    AddActorAction addActorAction = new AddActorAction(tempStack);
    addActorAction.setTarget(target);
    return addActorAction.act(delta);
  }

  @Override
  public void reverse() {
    to.moveCardsTo(from, cardCount);
    from.setFaceUp(false, cardCount);
  }

  public static MoveCardsFaceUpAction create(CardStack from, CardStack to, int cardCount) {
    MoveCardsFaceUpAction ret = new MoveCardsFaceUpAction();
    ret.from = from;
    ret.to = to;
    ret.cardCount = cardCount;
    ret.init();
    return ret;
  }
}
