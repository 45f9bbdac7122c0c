/*
 * Checks one-suit Spider's deal, builds onto the next rank up, stock deals, undo, completed runs
 * and the win through Play. Deals use 0 frames, so tests rewrite the stacks right after the deal
 * without waiting for its animations. Each test lays out only the cards it needs with fill and
 * set, and clicks with an index to pick up a run from inside a tableau. Refused moves are detected
 * by comparing the layout and move count before and after, and the win by the spider_one_suit
 * profile counts.
 */
package com.galrifen.aio.game.controller;

import static com.galrifen.aio.game.controller.Play.INFO;
import static com.galrifen.aio.game.controller.Play.cards;
import static com.galrifen.aio.game.controller.Play.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galrifen.aio.profile.Profile;
import com.galrifen.aio.util.GameTypeDefinitions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SpiderTest {

  private static Play play;

  @BeforeClass
  public static void open() {
    play = new Play(GameTypeDefinitions.SPIDER_ONE_SUIT);
  }

  @AfterClass
  public static void close() {
    play.close();
  }

  @Test
  public void dealLaysTenTableauxSixOrFiveDeepWithTheirTopsUpFromEightRunsOfSpades() {
    String layout = play.deal(41, 0).layout();
    for (int i = 0; i < 10; i++) {
      // tableau-0 to tableau-3 hold six cards and the rest hold five, each with only its top card
      // face up.
      assertTrue(cards(play.stack("tableau-" + i)).matches("(s\\d+ ){" + (i < 4 ? 5 : 4) + "}S\\d+"));
    }
    // Eight runs of 13 spades make 104 cards; 4 × 6 + 6 × 5 = 54 are dealt, which leaves 50.
    assertTrue(cards(play.stack("stock")).matches("(s\\d+ ?){50}"));
    assertEquals("", cards(play.stack("foundation")));
    assertEquals(layout, play.deal(41, 0).layout());
    assertNotEquals(layout, play.deal(42, 0).layout());
  }

  @Test
  public void cardsAndRunsMoveOntoTheNextRankUpAndRefusedClicksChangeNothing() {
    play.deal(41, 0);
    // tableau-0 "s3 S7", tableau-1 "S8", tableau-2 "S10 S9 S8", tableau-3 "S10", tableau-4 "S6
    // S4", tableau-5 "s2 S1", and tableau-6 to tableau-9 "S1".
    play.fill("tableau-", 10, "S1", "s3 S7", "S8", "S10 S9 S8", "S10", "S6 S4", "s2 S1");
    // S7 lands on S8, the next rank up, and the s3 it leaves is turned face up.
    play.click("tableau-0");
    assertEquals("S8 S7", cards(play.stack("tableau-1")));
    assertEquals("S3", cards(play.stack("tableau-0")));
    // Index 1 picks up S9 with S8 on it as one run onto tableau-3's S10.
    play.click("tableau-2", 1);
    assertEquals("S10 S9 S8", cards(play.stack("tableau-3")));
    assertEquals("S10", cards(play.stack("tableau-2")));

    String layout = play.layout();
    int moves = INFO.getMoves();
    // Index 0 of tableau-4 is S6 under S4, which is not a run, and index 0 of tableau-5 is face
    // down, so both clicks are refused.
    play.click("tableau-4", 0);
    play.click("tableau-5", 0);
    assertEquals(layout, play.layout());
    assertEquals(moves, INFO.getMoves());

    // Eleven cards with s11 on top: one card goes to each of the ten tableaux, which leaves s1.
    play.set("stock", "s1 s2 s3 s4 s5 s6 s7 s8 s9 s10 s11");
    play.click("stock");
    assertEquals("s1", cards(play.stack("stock")));
    // The deal starts from the top of the stock, so S11 goes to tableau-0 and S2 to tableau-9, all
    // face up.
    assertEquals("S3 S11", cards(play.stack("tableau-0")));
    assertEquals("S1 S2", cards(play.stack("tableau-9")));
  }

  @Test
  public void undoReversesTheLastMoveWithItsFlipAndAStockDealAlone() {
    play.deal(41, 0);
    play.fill("tableau-", 10, "S1", "s3 S7", "S8");
    play.click("tableau-0");
    String afterMove = play.layout();
    play.click("stock");
    int moves = INFO.getMoves();
    // The first undo takes back only the stock deal, and in this type undo costs no points.
    assertEquals(0, play.undo());
    assertEquals(afterMove, play.layout());
    // The second undo reverses the move together with its flip, so s3 is face down again.
    assertEquals(0, play.undo());
    assertEquals("s3 S7", cards(play.stack("tableau-0")));
    assertEquals("S8", cards(play.stack("tableau-1")));
    assertEquals(moves + 2, INFO.getMoves());
  }

  @Test
  public void aCompletedKingToAceRunLeavesForTheFoundationAndTurnsTheCardBelow() {
    play.deal(41, 0);
    // tableau-0 holds s5 under S13 down to S2, tableau-1 holds S1, and every other tableau holds
    // S1.
    play.fill("tableau-", 10, "S1", "s5 " + run("S", 13, 2), "S1");
    // S1 goes onto S2, which completes king to ace, so the whole run moves to the foundation and
    // the s5 below is turned.
    play.click("tableau-1");
    assertEquals(run("S", 13, 1), cards(play.stack("foundation")));
    assertEquals("S5", cards(play.stack("tableau-0")));
    assertEquals("", cards(play.stack("tableau-1")));
  }

  @Test
  public void removingTheLastRunWithAnEmptyStockWinsAndCountsTheWin() {
    play.deal(41, 0);
    Profile before = Play.profile("spider_one_suit");
    play.set("stock", "");
    // Only tableau-0's king-to-two and tableau-1's ace are left, with every other tableau empty.
    play.fill("tableau-", 10, "", run("S", 13, 2), "S1");
    play.click("tableau-1");
    play.assertWonAndCounted(before, "spider_one_suit");
  }
}
