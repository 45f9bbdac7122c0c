/*
 * Checks CommandManager's shared history against the GameInfo singleton. Scoring and moving
 * commands change the score and move count. undoLastMove unwinds every command back to the last
 * move, charging a penalty each time. Both singletons are reset at the start and the end, so
 * earlier or later tests see neither history nor score from this one.
 */
package com.galrifen.aio.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrifen.HeadlessGdx;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.card.Face;
import com.galrifen.aio.config.GameInfo;

import org.junit.Test;

public class CommandManagerTest {

  @Test
  public void commandsRunAndUndoLastMoveRevertsBackToTheMoveWithItsPenalty() {
    HeadlessGdx.run(() -> {
      GameInfo info = GameInfo.INSTANCE;
      info.reset();
      CommandManager.reset();
      CardStack from = CardStack.newEmptyStack();
      CardStack to = CardStack.newEmptyStack();
      from.add(new Card(Face.S1));
      from.add(new Card(Face.S2));
      from.add(new Card(Face.S3));

      CommandManager.score(20);
      // Only the move counts as a move. The two score commands and the flip leave the count at 1.
      CommandManager.move(from, to, 1);
      CommandManager.flipTop(from);
      CommandManager.score(10);
      assertEquals(Face.S3, to.getTopCard().getFace());
      assertTrue(from.getTopCard().isFaceUp());
      assertEquals(30, info.getScore());
      assertEquals(1, info.getMoves());

      // Undo unwinds the flip and the move, but the two score commands keep their 30 points. The
      // result is 25, so this undo costs 5 points.
      CommandManager.undoLastMove();
      assertEquals(3, from.cardsSize());
      assertFalse(from.getCards().get(1).isFaceUp());
      assertEquals("the score commands keep their points", 25, info.getScore());
      assertEquals("undoing a move counts as a move", 2, info.getMoves());

      // flipMove moves two cards and turns them face up. Undoing returns them face down, and the
      // score drops another 5, from 25 to 20.
      CommandManager.flipMove(from, to, 2);
      assertEquals(Face.S3, to.getTopCard().getFace());
      assertTrue(to.getTopCard().isFaceUp());
      CommandManager.undoLastMove();
      assertEquals(3, from.cardsSize());
      assertFalse(from.getTopCard().isFaceUp());
      assertEquals(20, info.getScore());

      // With nothing left to undo, the call still costs 5: 20 becomes 15.
      CommandManager.undoLastMove();
      assertEquals("an empty history still charges", 15, info.getScore());

      CardStack emptied = CardStack.newEmptyStack();
      emptied.add(new Card(Face.H1));
      emptied.add(new Card(Face.H2));
      // The move takes every card from the source. Undo must still put both back face down.
      CommandManager.flipMove(emptied, to, 2);
      assertTrue(emptied.isEmpty());
      CommandManager.undoLastMove();
      assertEquals("undo refills a source the move emptied", 2, emptied.cardsSize());
      assertFalse(emptied.getTopCard().isFaceUp());
      info.reset();
    });
  }
}
