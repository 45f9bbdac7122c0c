/*
 * Undoable action that sets the face state of the top cards and keeps a snapshot of every card's
 * state, so that reverse restores the whole stack exactly.
 */
package com.galrifen.aio.behavior.action;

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
  private List<Boolean> wasFaceUp = new ArrayList<>();

  private FaceUpAction(CardStack stack, boolean faceUp, int count) {
    this.stack = stack;
    this.faceUp = faceUp;
    this.count = count;
  }

  @Override
  public boolean act(float delta) {
    // The snapshot is taken when act runs, not at create, so it matches the stack at that moment;
    // a reverse before act passes the initial empty list.
    wasFaceUp = stack.getFaceUpStates();
    stack.setFaceUp(faceUp, count);
    return true;
  }

  @Override
  public void reverse() {
    stack.setFaceUpStates(wasFaceUp);
  }

  public static FaceUpAction create(CardStack stack, boolean faceUp, int count) {
    return new FaceUpAction(stack, faceUp, count);
  }
}
