/*
 * Finishes a card transfer in one step. `create` takes a pooled instance and `init` splits
 * `cardCount` cards off the source into a temporary stack. A single `act` call then adds those
 * cards to the target stack, empties the temporary stack, updates the target's bounds and queues
 * the temporary stack's removal, always returning true.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.card.CardStack;

@Deprecated
public class TransferCardsAction extends Action {

  private CardStack from;
  private CardStack to;
  private int cardCount;

  private CardStack tempStack;

  private void init() {
    tempStack = CardStack.fromStack(from, cardCount);
  }

  @Override
  public boolean act(float delta) {
    to.addAll(tempStack.getCards());
    tempStack.clearCards();
    to.updateBounds();
    Action remove = Actions.removeActor(tempStack);
    tempStack.addAction(remove);
    return true;
  }

  public static TransferCardsAction create(CardStack from, CardStack to, int cardCount) {
    TransferCardsAction ret = Actions.action(TransferCardsAction.class);
    ret.from = from;
    ret.to = to;
    ret.cardCount = cardCount;
    ret.init();
    return ret;
  }
}
