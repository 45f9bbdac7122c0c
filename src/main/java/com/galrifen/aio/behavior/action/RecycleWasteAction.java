/*
 * Turns the waste over into the stock in one step: all cards move across, face down, with their
 * order reversed. `reverse` applies the same steps in the opposite order to restore the waste.
 */
package com.galrifen.aio.behavior.action;

import com.galrifen.aio.card.CardStack;

public class RecycleWasteAction extends UndoableAction implements MoveAction {

  private CardStack from;
  private CardStack to;

  public RecycleWasteAction() {
  }

  public RecycleWasteAction(CardStack from, CardStack to) {
    this.from = from;
    this.to = to;
  }

  @Override
  public void reverse() {
    to.setAllFaceUp(true);
    to.moveCardsTo(from, to.cardsSize());
    from.reverseCards();
  }

  @Override
  public boolean act(float delta) {
    // `act` finishes in a single call and always reports completion.
    from.moveCardsTo(to, from.cardsSize());
    to.setAllFaceUp(false);
    to.reverseCards();
    return true;
  }

  public static RecycleWasteAction create(CardStack waste, CardStack stack) {
    return new RecycleWasteAction(waste, stack);
  }
}
