/*
 * Checks Golf's deal, moves, undo, time penalty, win and abandoned-game counting by driving the
 * real controller through one shared Play. Each test deals a fixed game number, rewrites the
 * stacks it needs with set, and then clicks stacks as screen touches. Results are read back as
 * score differences, stack text and GameInfo's move count. GameInfo and the game itself outlive
 * each test, so move counts are compared with values read after setup rather than with zero. Win
 * and played counts come from the type's profile file, read before and after.
 */
package com.galrifen.aio.game.controller;

import static com.galrifen.aio.game.controller.Play.INFO;
import static com.galrifen.aio.game.controller.Play.SETTLE;
import static com.galrifen.aio.game.controller.Play.cards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galrifen.aio.profile.Profile;
import com.galrifen.aio.util.GameTypeDefinitions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class GolfTest {

  /**
   * Golf's foundation has no name, so Play.stack reaches it by its position, 7, in the
   * controller's stack list.
   */
  private static final String FOUNDATION = "#7";
  private static Play play;

  @BeforeClass
  public static void open() {
    play = new Play(GameTypeDefinitions.GOLF);
  }

  @AfterClass
  public static void close() {
    play.close();
  }

  @Test
  public void dealLaysSevenFaceUpPilesOfFiveAndTurnsTheStockTopOntoTheFoundation() {
    // Game 7 is dealt and given SETTLE frames to animate, and its layout is kept so later deals
    // can be compared against it.
    String layout = play.deal(7, SETTLE).layout();
    for (int i = 0; i < 7; i++) {
      // Uppercase names are face-up cards, so every pile must hold exactly five face-up cards
      // separated by spaces.
      assertTrue(cards(play.stack("pile-" + i)).matches("([CDHS]\\d+ ?){5}"));
    }
    assertTrue(cards(play.stack(FOUNDATION)).matches("[CDHS]\\d+"));
    // 52 cards less 35 on the piles and 1 turned onto the foundation leaves 16, all face down.
    assertTrue(cards(play.stack("stock")).matches("([cdhs]\\d+ ?){16}"));
    // Dealing the same number again must reproduce the layout exactly, and a different number must
    // not.
    assertEquals(layout, play.deal(7, SETTLE).layout());
    assertNotEquals(layout, play.deal(8, SETTLE).layout());
  }

  @Test
  public void pileTopOneRankFromTheFoundationMovesWhateverItsSuitAndAceAndKingTurn() {
    play.deal(7, SETTLE);
    // D6 is one rank above H5, so pile-0's top card may move whatever its suit, while C9 is four
    // ranks off and must be refused.
    play.set(FOUNDATION, "H5", "pile-0", "S2 D6", "pile-1", "H13 C1", "pile-2", "C9", "stock", "s4 h8");
    assertEquals(100, play.click("pile-0"));
    int moves = INFO.getMoves();
    // A refused click scores nothing and changes neither the pile nor the move count.
    assertEquals(0, play.click("pile-2"));
    assertEquals("C9", cards(play.stack("pile-2")));
    assertEquals(moves, INFO.getMoves());

    // On a king, both the ace and the king count as one rank away, so C1 and then H13 both play.
    play.set(FOUNDATION, "D13");
    assertEquals(100, play.click("pile-1"));
    assertEquals("the last card of a pile scores more", 400, play.click("pile-1"));
    assertEquals("D13 C1 H13", cards(play.stack(FOUNDATION)));

    // Clicking the stock turns h8 over onto the foundation for no points, even though H8 is not
    // next to H13.
    assertEquals(0, play.click("stock"));
    assertEquals("D13 C1 H13 H8", cards(play.stack(FOUNDATION)));
    assertEquals("s4", cards(play.stack("stock")));
  }

  @Test
  public void undoTakesBackTheLastCardForOneHundredTwentyFivePointsButNeverTheOpeningCard() {
    play.deal(7, SETTLE);
    play.set(FOUNDATION, "H5", "pile-0", "S2 D6", "stock", "s4 h8");
    play.addScore(500);
    play.click("pile-0");
    play.click("stock");
    int moves = INFO.getMoves();

    // The first undo takes back the stock turn, so h8 is back face down on the stock.
    assertEquals(-125, play.undo());
    assertEquals("s4 h8", cards(play.stack("stock")));
    assertEquals(-125, play.undo());
    assertEquals("S2 D6", cards(play.stack("pile-0")));
    assertEquals("H5", cards(play.stack(FOUNDATION)));
    // Each undo counts as a move, so two undos add 2 to the count read after the two plays.
    assertEquals(moves + 2, INFO.getMoves());
    // With only the opening card left on the foundation, undo does nothing and scores 0.
    assertEquals(0, play.undo());
    assertEquals("H5", cards(play.stack(FOUNDATION)));
  }

  @Test
  public void everySecondOfPlayCostsOnePoint() {
    // Dealing with 0 frames means the clock starts with the following render.
    play.deal(7, 0);
    play.addScore(500);
    // 75 frames come to 2.5 s, which is 30 frames a second; the 2 whole seconds cost 2 points, so
    // 500 becomes 498.
    play.render(75);
    assertEquals(498, INFO.getScore());
    assertEquals(2.5f, INFO.getTime(), 0.01f);
  }

  @Test
  public void clearingTheLastPileWithAnEmptyStockWinsAndCountsTheWin() {
    play.deal(7, SETTLE);
    Profile before = Play.profile("golf");
    // Every pile but pile-0 and the stock are empty, and C2 is one rank below H3, so a single
    // click plays the last card.
    play.set("stock", "", FOUNDATION, "H3", "pile-0", "C2",
        "pile-1", "", "pile-2", "", "pile-3", "", "pile-4", "", "pile-5", "", "pile-6", "");
    assertEquals(400, play.click("pile-0"));
    play.assertWonAndCounted(before, "golf");
    // Once the game is won, undo is refused and the winning C2 stays on the foundation.
    assertEquals(0, play.undo());
    assertEquals("H3 C2", cards(play.stack(FOUNDATION)));
  }

  @Test
  public void aNewDealAbandonsTheGameInPlayAsPlayedNotWon() {
    play.deal(7, SETTLE);
    Profile before = Play.profile("golf");
    // Re-dealing over an unfinished game must count it as played but not as won.
    play.deal(9, SETTLE);
    Profile after = Play.profile("golf");
    assertEquals(before.getGamesWon(), after.getGamesWon());
    assertEquals(before.getGamesPlayed() + 1, after.getGamesPlayed());
  }
}
