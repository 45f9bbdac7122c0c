package com.galrifen.aio.behavior.action;

import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the top count cards face up or down; reverse gives each card its state from before.
 */
public class FaceUpAction extends UndoableAction {

  private final CardStack stack;
  private final boolean faceUp;
  private final int count;
  /** Each card's face-up state before act, bottom to top. */
  private final List<Boolean> wasFaceUp = new ArrayList<>();

  private FaceUpAction(CardStack stack, boolean faceUp, int count) {
    this.stack = stack;
    this.faceUp = faceUp;
    this.count = count;
  }

  @Override
  public boolean act(float delta) {
    wasFaceUp.clear();
    for (Card card : stack.getCardsUnmodifiable()) {
      wasFaceUp.add(card.isFaceUp());
    }
    stack.setFaceUp(faceUp, count);
    return true;
  }

  @Override
  public void reverse() {
    for (int i = 0; i < wasFaceUp.size(); i++) {
      stack.getCards().get(i).setFaceUp(wasFaceUp.get(i));
    }
  }

  public static FaceUpAction create(CardStack stack, boolean faceUp, int count) {
    return new FaceUpAction(stack, faceUp, count);
  }
}
