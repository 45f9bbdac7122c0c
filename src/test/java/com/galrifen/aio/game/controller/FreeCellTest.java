/*
 * FreeCell tests built on the same Play fixture as the Alternation tests. Every deal passes DEAL
 * as its second argument, and one fixture serves the class. The tests cover the deal, move scoring
 * and cell use, refused clicks, the rule that an empty cell or tableau enables longer runs, the
 * 15-point undo, and the win with the last king from a cell.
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

public class FreeCellTest {

  /** 52 flip-moves of 0.6 s, each after 0.05 s. */
  private static final int DEAL = 1050;
  private static Play play;

  @BeforeClass
  public static void open() {
    play = new Play(GameTypeDefinitions.FREE_CELL);
  }

  @AfterClass
  public static void close() {
    play.close();
  }

  @Test
  public void dealTurnsTheWholeDeckUpOntoEightTableauxSevenSevenSevenSevenThenSix() {
    // Every card is dealt face up: 4 tableaux of 7 and 4 of 6 make 52. Cells, foundations and
    // stock stay empty.
    String layout = play.deal(31, DEAL).layout();
    for (int i = 0; i < 8; i++) {
      assertTrue(cards(play.stack("tableau-" + i)).matches("([CDHS]\\d+ ?){" + (i < 4 ? 7 : 6) + "}"));
    }
    for (int i = 0; i < 4; i++) {
      assertEquals("", cards(play.stack("cell-" + i)) + cards(play.stack("foundation-" + i)));
    }
    assertEquals("", cards(play.stack("stock")));
    assertEquals(layout, play.deal(31, DEAL).layout());
    assertNotEquals(layout, play.deal(32, DEAL).layout());
  }

  @Test
  public void movesScoreAsTheBehavioursSayAndRefusedClicksChangeNothing() {
    play.deal(31, DEAL);
    play.fill("tableau-", 8, "C2", "C5 D1", "H4 C6", "D7", "S11", "C2", "C3 S13");
    // The filler C2 covers tableau-3 to tableau-7 except where set. D1 goes to the first
    // foundation for 10 points.
    assertEquals("to foundation", 10, play.click("tableau-0"));
    assertEquals("D1", cards(play.stack("foundation-0")));
    // C6 leaves H4 and lands on D7 as black on red, one rank lower, for no points.
    assertEquals(0, play.click("tableau-1"));
    assertEquals("D7 C6", cards(play.stack("tableau-2")));
    // S11 fits no tableau or foundation, so it goes to the first free cell.
    assertEquals("a card that fits nowhere goes to a cell", 0, play.click("tableau-3"));
    assertEquals("S11", cards(play.stack("cell-0")));
    play.set("tableau-3", "C2", "tableau-4", "H12");
    assertEquals(0, play.click("cell-0"));
    assertEquals("H12 S11", cards(play.stack("tableau-4")));
    play.set("tableau-5", "C3 S13 D9", "tableau-6", "");
    // S13 with D9 above it is not a run, so the click moves nothing and scores 0.
    assertEquals("a king under a card that is no run stays, unpaid", 0, play.click("tableau-5", 1));
    assertEquals("C3 S13 D9", cards(play.stack("tableau-5")));
    play.set("tableau-5", "C3 S13");
    // Once S13 is on top, it moves to the empty tableau-6 for 5 points.
    assertEquals("king to an empty tableau", 5, play.click("tableau-5"));
    assertEquals("S13", cards(play.stack("tableau-6")));

    // With all four cells holding H9, C2, the S9 under it and the cell's H9 all have nowhere to
    // go. Layout and moves stay unchanged.
    play.fill("cell-", 4, "H9");
    play.set("tableau-7", "S9 C2");
    String layout = play.layout();
    int moves = INFO.getMoves();
    play.click("tableau-7");
    play.click("tableau-7", 0);
    play.click("cell-1");
    assertEquals(layout, play.layout());
    assertEquals(moves, INFO.getMoves());
  }

  @Test
  public void aRunMovesOnlyWhenTheEmptyCellsAndTableauxAllowItsLength() {
    play.deal(31, DEAL);
    play.fill("tableau-", 8, "C2", "C2 H10 S9 D8", "C11");
    play.fill("cell-", 3, "H5");
    // Three cells are full and no tableau is empty, so one free cell allows only two cards. The
    // three-card run H10 S9 D8 stays.
    play.click("tableau-0", 1);
    assertEquals("one empty cell lets two cards move", "C2 H10 S9 D8", cards(play.stack("tableau-0")));
    play.set("cell-2", "");
    // Emptying a second cell lets the three-card run move onto C11.
    play.click("tableau-0", 1);
    assertEquals("C11 H10 S9 D8", cards(play.stack("tableau-1")));
    assertEquals("C2", cards(play.stack("tableau-0")));
  }

  @Test
  public void undoReversesTheLastMoveForFifteenPoints() {
    play.deal(31, DEAL);
    play.fill("tableau-", 8, "C2", "H4 C6", "D7");
    // With 100 points banked, undo returns C6 to H4 and charges 15, yet still adds a move.
    play.addScore(100);
    play.click("tableau-0");
    int moves = INFO.getMoves();
    assertEquals(-15, play.undo());
    assertEquals("H4 C6", cards(play.stack("tableau-0")));
    assertEquals("D7", cards(play.stack("tableau-1")));
    assertEquals(moves + 1, INFO.getMoves());
  }

  @Test
  public void theLastKingFromACellWinsAndCountsTheWin() {
    play.deal(31, DEAL);
    Profile before = Play.profile("freecell");
    play.set("foundation-0", run("C", 1, 13), "foundation-1", run("D", 1, 13),
        "foundation-2", run("H", 1, 13), "foundation-3", run("S", 1, 12));
    play.set("cell-0", "S13");
    // Three full foundations and spades to the queen let S13 in cell-0 win the game for 10 points.
    assertEquals(10, play.click("cell-0"));
    play.assertWonAndCounted(before, "freecell");
  }
}
