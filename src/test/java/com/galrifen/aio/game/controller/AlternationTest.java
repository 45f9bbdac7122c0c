/*
 * Alternation tests built on the shared Play fixture. One fixture is opened per class and each
 * test redeals with a fixed seed. Cards print upper-case face up and lower-case face down. fill
 * puts its later strings on stacks 0, 1, … and the first string on every other stack. set assigns
 * named stacks. click returns the score change. The tests cover the deal, move scoring, refused
 * clicks, undo, the win on the eighth foundation and abandoning a game by switching type. Scores
 * and moves are read from the static INFO.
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

public class AlternationTest {

  private static Play play;

  @BeforeClass
  public static void open() {
    play = new Play(GameTypeDefinitions.ALTERNATION_EASY);
  }

  @AfterClass
  public static void close() {
    play.close();
  }

  @Test
  public void dealLaysSevenTableauxOfSevenTurnedUpAndDownInTurnFromADoubleDeck() {
    String layout = play.deal(11, 0).layout();
    for (int i = 0; i < 7; i++) {
      // Each tableau holds seven cards, face up and face down in turn, starting and ending face
      // up.
      assertTrue(cards(play.stack("tableau-" + i)).matches("[CDHS]\\d+( [cdhs]\\d+ [CDHS]\\d+){3}"));
    }
    for (int i = 0; i < 8; i++) {
      assertEquals("", cards(play.stack("foundation-" + i)));
    }
    // 7×7 cards on the tableaux plus 55 face-down stock cards make 104, two full decks for the
    // eight empty foundations.
    assertTrue(cards(play.stack("stock")).matches("([cdhs]\\d+ ?){55}"));
    assertEquals("", cards(play.stack("waste")));
    // The same seed reproduces the layout, and another seed changes it.
    assertEquals(layout, play.deal(11, 0).layout());
    assertNotEquals(layout, play.deal(12, 0).layout());
  }

  @Test
  public void movesScoreAsTheBehavioursSayAndRefusedClicksChangeNothing() {
    play.deal(11, 0);
    play.fill("tableau-", 7, "D2", "h9 S1", "C10 h4 D8 C7", "C9", "s3 D2");
    // The filler D2 covers tableau-4 to tableau-6 and fits nowhere useful. "h9 S1" sends its ace
    // up, and the exposed h9 is turned, scoring 15 in total.
    assertEquals("ace to foundation, exposed card turned", 15, play.click("tableau-0"));
    assertEquals("H9", cards(play.stack("tableau-0")));
    assertEquals("S1", cards(play.stack("foundation-0")));

    // Clicking index 2 moves the two-card run D8 C7 onto C9 for no points. h4 ends up exposed and
    // face up.
    assertEquals(0, play.click("tableau-1", 2));
    assertEquals("C9 D8 C7", cards(play.stack("tableau-2")));
    assertEquals("C10 H4", cards(play.stack("tableau-1")));

    String layout = play.layout();
    int moves = INFO.getMoves();
    // Each of these is refused: a face-down s3, a D2 with nowhere to go, and C10 under a card it
    // does not run with. Layout and move count stay the same.
    play.click("tableau-3", 0);
    play.click("tableau-3");
    play.click("tableau-1", 0);
    assertEquals(layout, play.layout());
    assertEquals(moves, INFO.getMoves());

    play.set("tableau-6", "", "tableau-5", "H5 C12");
    assertEquals("an empty tableau takes any card", 0, play.click("tableau-5"));
    assertEquals("C12", cards(play.stack("tableau-6")));

    // Drawing from the stock turns h8 face up onto the waste for 0 points. With 500 points banked,
    // turning the waste back into the stock then costs 100 and turns the card down again.
    play.set("stock", "h8", "waste", "");
    assertEquals(0, play.click("stock"));
    assertEquals("H8", cards(play.stack("waste")));
    play.addScore(500);
    assertEquals("the empty stock takes the waste back", -100, play.click("stock"));
    assertEquals("h8", cards(play.stack("stock")));
    assertEquals("", cards(play.stack("waste")));
  }

  @Test
  public void undoReversesTheLastMoveWithItsFlipAtNoCost() {
    play.deal(11, 0);
    play.fill("tableau-", 7, "D2", "h9 S1");
    play.click("tableau-0");
    int moves = INFO.getMoves();
    // Undo here costs nothing, but it still adds one move.
    assertEquals(0, play.undo());
    assertEquals("h9 S1", cards(play.stack("tableau-0")));
    assertEquals("", cards(play.stack("foundation-0")));
    assertEquals(moves + 1, INFO.getMoves());
  }

  @Test
  public void theLastKingOnTheEighthFoundationWinsAndCountsTheWin() {
    play.deal(11, 0);
    Profile before = Play.profile("alternation_easy");
    String[] suits = {"C", "D", "H", "S", "C", "D", "H"};
    for (int i = 0; i < 7; i++) {
      // Seven foundations are filled ace to king and the eighth up to the queen, so the single
      // king on tableau-0 finishes the game for 10 points.
      play.set("foundation-" + i, run(suits[i], 1, 13));
    }
    play.set("foundation-7", run("S", 1, 12), "tableau-0", "S13");
    assertEquals(10, play.click("tableau-0"));
    play.assertWonAndCounted(before, "alternation_easy");
  }

  @Test
  public void pickingAnotherTypeAbandonsTheGameInPlayAsPlayedNotWon() {
    play.deal(11, 0);
    Profile before = Play.profile("alternation_easy");
    // Opening another game type abandons the dealt game. The profile records it as played but not
    // won. The fixture is then reopened so later tests and close() use an Alternation game again.
    new Play(GameTypeDefinitions.GOLF);
    Profile after = Play.profile("alternation_easy");
    assertEquals(before.getGamesWon(), after.getGamesWon());
    assertEquals(before.getGamesPlayed() + 1, after.getGamesPlayed());
    play = new Play(GameTypeDefinitions.ALTERNATION_EASY);
  }
}
