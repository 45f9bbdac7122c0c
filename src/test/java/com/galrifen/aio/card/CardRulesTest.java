/*
 * Checks card-level rules. Ranks follow only one step apart with no King-to-Ace wrap. Faces print
 * as "Rank of Suit". A stack maps a click point to a card index along its spread, counting only
 * the cards it draws. New cards start face down and flip on request.
 */
package com.galrifen.aio.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardRulesTest {

  @Test
  public void ranksFollowOnlyDirectlyWithoutWrapping() {
    // isBefore and isAfter hold only for adjacent ranks. Neither links King and Ace.
    assertTrue(Rank.ACE.isBefore(Rank.DEUCE));
    assertFalse(Rank.ACE.isBefore(Rank.THREE));
    assertFalse(Rank.DEUCE.isBefore(Rank.ACE));
    assertTrue(Rank.KING.isAfter(Rank.QUEEN));
    assertFalse(Rank.QUEEN.isAfter(Rank.KING));
    assertFalse(Rank.KING.isBefore(Rank.ACE));
    assertFalse(Rank.ACE.isAfter(Rank.KING));
    // isRankAfter compares ranks alone, so a heart six follows a spade five.
    assertTrue(Face.H6.isRankAfter(Face.S5));
  }

  @Test
  public void faceReadsRankOfSuit() {
    assertEquals("Ace of Clubs", Face.C1.getDisplayValue());
    assertEquals("Queen of Hearts", Face.H12.toString());
  }

  @Test
  public void aClickedCardIsCountedAlongItsSpreadFromTheLowestDrawnCard() {
    CardStack stack = CardStack.newEmptyStack();
    for (Face face : new Face[]{Face.C1, Face.C2, Face.C3, Face.C4, Face.C5}) {
      stack.add(new Card(face));
    }
    stack.setSpread(SpreadType.RIGHT);
    stack.updateBounds();
    assertEquals(2, stack.getCardIndex(1.3f, 1f));
    stack.setSpread(SpreadType.BOTTOM);
    // With BOTTOM spread limited to three drawn cards, the visible cards are indices 2 to 4. The
    // lowest hit point maps to 2, not 0, and a point far down maps to the top card, 4.
    stack.setMaxSpread(3);
    stack.updateBounds();
    assertEquals("cards 0 and 1 are not drawn", 2, stack.getCardIndex(1f, 0.3f));
    assertEquals(4, stack.getCardIndex(1f, 4f));

    CardStackSprite sprite = new CardStackSprite(stack);
    sprite.setSpread(SpreadType.RIGHT);
    sprite.setPosition(0, 0);
    // The sprite works in its own coordinates: positioned at the origin with a right spread, x 75
    // falls on index 2.
    assertEquals(2, sprite.getCardIndex(75, 10));
  }

  @Test
  public void newCardIsFaceDownAndFlips() {
    Card card = new Card(Face.D13);
    assertFalse(card.isFaceUp());
    // D13 is a king.
    assertTrue(card.isKing());
    assertFalse(card.isAce());
    card.flip();
    assertTrue(card.isFaceUp());
    card.setFaceUp(false);
    assertFalse(card.isFaceUp());
  }
}
