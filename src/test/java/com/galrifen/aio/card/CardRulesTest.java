package com.galrifen.aio.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardRulesTest {

  @Test
  public void ranksFollowOnlyDirectlyWithoutWrapping() {
    assertTrue(Rank.ACE.isBefore(Rank.DEUCE));
    assertFalse(Rank.ACE.isBefore(Rank.THREE));
    assertFalse(Rank.DEUCE.isBefore(Rank.ACE));
    assertTrue(Rank.KING.isAfter(Rank.QUEEN));
    assertFalse(Rank.QUEEN.isAfter(Rank.KING));
    assertFalse(Rank.KING.isBefore(Rank.ACE));
    assertFalse(Rank.ACE.isAfter(Rank.KING));
    assertTrue(Face.H6.isRankAfter(Face.S5));
  }

  @Test
  public void faceReadsRankOfSuit() {
    assertEquals("Ace of Clubs", Face.C1.getDisplayValue());
    assertEquals("Queen of Hearts", Face.H12.toString());
  }

  @Test
  public void newCardIsFaceDownAndFlips() {
    Card card = new Card(Face.D13);
    assertFalse(card.isFaceUp());
    assertTrue(card.isKing());
    assertFalse(card.isAce());
    card.flip();
    assertTrue(card.isFaceUp());
    card.setFaceUp(false);
    assertFalse(card.isFaceUp());
  }
}
