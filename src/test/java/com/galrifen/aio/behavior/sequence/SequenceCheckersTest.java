/*
 * Checks the SequenceChecker rules on short lists of fresh cards. A foundation sequence must climb
 * by one within a suit and, when asked, start from an ace. The tableau checker wants descending
 * alternate colours on a king starter. The spider checker wants descending same suit on any
 * starter. The golf checker refuses both calls.
 */
package com.galrifen.aio.behavior.sequence;

import static com.galrifen.aio.card.Face.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.Face;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SequenceCheckersTest {

  private static List<Card> cards(Face... faces) {
    List<Card> cards = new ArrayList<>();
    for (Face face : faces) {
      cards.add(new Card(face));
    }
    return cards;
  }

  private static boolean follows(SequenceChecker checker, Face first, Face second) {
    // false skips the starter check, so only the one pair is judged.
    return checker.checkSequence(cards(first, second), false);
  }

  @Test
  public void aSequenceIsJudgedPairByPairAndByItsStarterOnlyWhenAsked() {
    SequenceChecker foundation = new FoundationSequenceChecker();
    // An empty list passes even with the starter check on.
    assertTrue(foundation.checkSequence(cards(), true));
    assertTrue(foundation.checkSequence(cards(H1, H2, H3), true));
    // H2 H3 is a valid climb, but H2 fails as a starter. It fails only when the starter flag is
    // true.
    assertFalse(foundation.checkSequence(cards(H2, H3), true));
    assertTrue(foundation.checkSequence(cards(H2, H3), false));
    // One bad pair, H2 to H4, fails the whole list.
    assertFalse(foundation.checkSequence(cards(H1, H2, H4), false));
    assertFalse(foundation.checkSequence(cards(H1, D2), false));
  }

  @Test
  public void tableauAndSpiderCheckersKeepTheirRulesAndGolfJudgesOnlyPairs() {
    SequenceChecker tableau = new TableauSequenceChecker();
    // S13 then H12 descends one rank with a colour change. C12 keeps the colour and H12 then S13
    // climbs, so both fail.
    assertTrue(follows(tableau, S13, H12));
    assertFalse(follows(tableau, S13, C12));
    assertFalse(follows(tableau, H12, S13));
    assertTrue(tableau.checkStarter(new Card(D13)));
    assertFalse(tableau.checkStarter(new Card(D12)));

    SequenceChecker spider = new SpiderTableauSequenceChecker();
    // Spider reverses the colour rule: C12 on S13 passes as the same suit, H12 fails, and any
    // card, S5 here, may start.
    assertTrue(follows(spider, S13, C12));
    assertFalse(follows(spider, S13, H12));
    assertTrue(spider.checkStarter(new Card(S5)));

    SequenceChecker golf = new GolfFoundationSequenceChecker();
    // Golf answers neither question and throws for both calls.
    assertThrows(UnsupportedOperationException.class, () -> golf.checkSequence(cards(H5, S6), false));
    assertThrows(UnsupportedOperationException.class, () -> golf.checkStarter(new Card(H5)));
  }
}
