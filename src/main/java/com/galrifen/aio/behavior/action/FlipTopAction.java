/*
 * Undoable action where flipping twice restores the card, so reverse repeats act; this needs the
 * same card to still be on top when reverse runs.
 */
package com.galrifen.aio.behavior.action;

import com.galrifen.aio.card.CardStack;

/**
 * Flips the stack's top card; reverse flips it back.
 */
public class FlipTopAction extends UndoableAction {

  private final CardStack stack;

  public FlipTopAction(CardStack stack) {
    this.stack = stack;
  }

  @Override
  public boolean act(float delta) {
    stack.flipTop();
    return true;
  }

  @Override
  public void reverse() {
    stack.flipTop();
  }

  public static FlipTopAction create(CardStack stack) {
    return new FlipTopAction(stack);
  }
}
