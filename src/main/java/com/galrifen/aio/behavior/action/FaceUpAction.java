package com.galrifen.aio.behavior.action;

import com.galrifen.aio.card.CardStack;

/**
 * Turns the top count cards face up or down; reverse sets the opposite.
 */
public class FaceUpAction extends UndoableAction {

  private final CardStack stack;
  private final boolean faceUp;
  private final int count;

  private FaceUpAction(CardStack stack, boolean faceUp, int count) {
    this.stack = stack;
    this.faceUp = faceUp;
    this.count = count;
  }

  @Override
  public boolean act(float delta) {
    stack.setFaceUp(faceUp, count);
    return true;
  }

  @Override
  public void reverse() {
    stack.setFaceUp(!faceUp, count);
  }

  public static FaceUpAction create(CardStack stack, boolean faceUp, int count) {
    return new FaceUpAction(stack, faceUp, count);
  }
}
