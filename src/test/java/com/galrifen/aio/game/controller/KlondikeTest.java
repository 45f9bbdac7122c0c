/*
 * Checks Klondike's deal, move scoring, stock recycling, undo and win through Play. Each test
 * deals a fixed game number and then rewrites stacks so that every move's situation is exact.
 * Score changes are the GameInfo score differences that Play.click and Play.undo return. Refused
 * moves are detected by comparing the whole layout string and the move count before and after. One
 * test builds a draw-three controller directly on the game thread and restores the draw setting in
 * a finally block.
 */
package com.galrifen.aio.game.controller;

import static com.galrifen.aio.game.controller.Play.INFO;
import static com.galrifen.aio.game.controller.Play.cards;
import static com.galrifen.aio.game.controller.Play.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galrifen.HeadlessGdx;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.profile.Profile;
import com.galrifen.aio.util.GameTypeDefinitions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class KlondikeTest {

  /** The animated deal takes 9.45 s. */
  private static final int DEAL = 300;
  private static Play play;

  @BeforeClass
  public static void open() {
    play = new Play(GameTypeDefinitions.KLONDIKE);
  }

  @AfterClass
  public static void close() {
    play.close();
  }

  @Test
  public void dealGivesTableauKKCardsDownAndOneUpAndLeavesTwentyFourInTheStock() {
    // DEAL's 300 frames are 10 s at the 30 frames a second that Golf's timing test shows, which is
    // longer than the 9.45 s deal.
    String layout = play.deal(21, DEAL).layout();
    for (int k = 0; k < 7; k++) {
      // tableau-k holds k face-down cards under one face-up card, from one card on tableau-0 to
      // seven on tableau-6.
      assertTrue(cards(play.stack("tableau-" + k)).matches("([cdhs]\\d+ ){" + k + "}[CDHS]\\d+"));
    }
    // The tableaux take 1 + 2 + … + 7 = 28 cards, which leaves 24 of 52 in the stock.
    assertTrue(cards(play.stack("stock")).matches("([cdhs]\\d+ ?){24}"));
    assertEquals("", cards(play.stack("waste")));
    assertEquals("", cards(play.stack("foundation-0")));
    // A fresh deal resets the move count to zero.
    assertEquals(0, INFO.getMoves());
    assertEquals(layout, play.deal(21, DEAL).layout());
    assertNotEquals(layout, play.deal(22, DEAL).layout());
  }

  @Test
  public void theDrawThreeControllerLaysOutItsStacksOnce() {
    int stacks = HeadlessGdx.call(() -> {
      try {
        // The finally block resets the draw-three setting whether or not the constructor succeeds,
        // so later tests play draw-one.
        return new SolitaireDealThreeGameController(play.game).getStacksUnmodifiable().size();
      } finally {
        GameConfig.INSTANCE.setDrawThreeCards(false);
      }
    });
    // 1 + 1 + 4 + 7 = 13, so any stack added twice would show up as a larger count.
    assertEquals("waste, stock, 4 foundations and 7 tableaux", 13, stacks);
  }

  @Test
  public void movesScoreAsTheBehavioursSayAndRefusedClicksChangeNothing() {
    play.deal(21, DEAL);
    // tableau-0 to tableau-4 get the listed cards in order, and tableau-5 and tableau-6 get the D2
    // filler.
    play.fill("tableau-", 7, "D2", "C9", "d5 H1", "c2 S13 D12", "", "C3");
    play.set("stock", "s4 h8", "waste", "");
    // Drawing scores nothing; the stock's top card h8 lands face up on the waste.
    assertEquals(0, play.click("stock"));
    assertEquals("H8", cards(play.stack("waste")));
    assertEquals("s4", cards(play.stack("stock")));
    // Red H8 on black C9, one rank lower, is a legal build.
    assertEquals("waste to tableau", 5, play.click("waste"));
    assertEquals("C9 H8", cards(play.stack("tableau-0")));
    // H1 to the foundation and the turned d5 score 15 together; the win test shows that a
    // tableau-to-foundation move alone scores 10.
    assertEquals("to foundation, exposed card turned", 15, play.click("tableau-1"));
    assertEquals("H1", cards(play.stack("foundation-0")));
    assertEquals("D5", cards(play.stack("tableau-1")));
    // Index 1 is S13, so the king moves with D12 above it onto empty tableau-3, and the c2 left
    // behind is turned face up.
    assertEquals("king and its run to the empty tableau", 5, play.click("tableau-2", 1));
    assertEquals("S13 D12", cards(play.stack("tableau-3")));
    assertEquals("C2", cards(play.stack("tableau-2")));

    play.set("foundation-0", "H1 H2");
    play.addScore(100);
    // H2 goes back onto black C3 in tableau-4, and this costs 15.
    assertEquals("foundation back to tableau", -15, play.click("foundation-0"));
    assertEquals("C3 H2", cards(play.stack("tableau-4")));

    // Three clicks that must all be refused follow: face-down d4 at index 0, S12 with no red king
    // to take it, and C6 from the waste.
    play.set("tableau-5", "", "tableau-6", "d4 S12", "waste", "C6");
    String layout = play.layout();
    int moves = INFO.getMoves();
    play.click("tableau-6", 0);
    play.click("tableau-6");
    play.click("waste");
    assertEquals(layout, play.layout());
    assertEquals(moves, INFO.getMoves());
  }

  @Test
  public void emptyStockRecyclesTheWasteInDrawOrderAndUndoCostsFivePerMove() {
    play.deal(21, DEAL);
    play.fill("tableau-", 7, "D2", "d5 H1");
    // The waste's top card is D11 and the stock is empty.
    play.set("stock", "", "waste", "H8 C3 D11");
    play.addScore(500);
    // Clicking an empty stock turns the waste back over for −100; the order reverses, so h8 is
    // again the next card drawn.
    assertEquals(-100, play.click("stock"));
    assertEquals("d11 c3 h8", cards(play.stack("stock")));
    assertEquals("", cards(play.stack("waste")));
    play.click("stock");
    assertEquals("H8", cards(play.stack("waste")));
    // tableau-0 holds "d5 H1" from the fill, so this click sends H1 to the foundation and turns
    // d5.
    play.click("tableau-0");
    int moves = INFO.getMoves();

    // Every undo costs 5. The first undo takes back the ace move and turns d5 face down again.
    assertEquals(-5, play.undo());
    assertEquals("d5 H1", cards(play.stack("tableau-0")));
    assertEquals("", cards(play.stack("foundation-0")));
    // The second undo takes back the draw, and the third takes back the recycle itself.
    assertEquals(-5, play.undo());
    assertEquals("d11 c3 h8", cards(play.stack("stock")));
    assertEquals(-5, play.undo());
    assertEquals("H8 C3 D11", cards(play.stack("waste")));
    assertEquals("", cards(play.stack("stock")));
    // Three undos add 3 to the move count.
    assertEquals(moves + 3, INFO.getMoves());
  }

  @Test
  public void theLastKingOnTheFoundationsWinsAndCountsTheWin() {
    play.deal(21, DEAL);
    Profile before = Play.profile("klondike");
    // Spades stop at the queen, so S13 on tableau-0 is the only card left to play.
    play.set("foundation-0", run("C", 1, 13), "foundation-1", run("D", 1, 13),
        "foundation-2", run("H", 1, 13), "foundation-3", run("S", 1, 12));
    play.fill("tableau-", 7, "D2", "S13");
    // The king moves to the foundation for 10 and completes all four suits.
    assertEquals(10, play.click("tableau-0"));
    play.assertWonAndCounted(before, "klondike");
  }
}
