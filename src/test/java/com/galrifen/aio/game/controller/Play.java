/*
 * Drives one game type of the shared test game. The constructor picks the type and opens the game
 * screen. Tests then deal, rewrite stacks, touch them and undo, and every step runs on the game's
 * thread through HeadlessGdx. Stacks are found by name or by position, and their cards are read
 * and written as text, so tests can compare whole layouts as strings. A score result is the
 * difference in the shared GameInfo score around one action, taken before rendering; rendering
 * afterwards lets animations and posted actions finish before the next step reads state.
 */
package com.galrifen.aio.game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.galrifen.HeadlessGdx;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.TestGame;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.card.Face;
import com.galrifen.aio.config.GameInfo;
import com.galrifen.aio.game.GameState;
import com.galrifen.aio.game.type.common.GameTypeDefinition;
import com.galrifen.aio.profile.Profile;
import com.galrifen.aio.screen.GameScreen;
import com.galrifen.aio.screen.GameTypeSelectionScreen;
import com.galrifen.aio.screen.MenuScreen;
import com.galrifen.util.screen.ScreenController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one game type of the shared test game through the program's own joins: the type is picked
 * as GameTypeSelectionScreen does, a click is a touch on the screen through Gdx.input, and the
 * posted actions run while the game renders. Cards are written "H12" face up, "h12" face down.
 */
final class Play {

  /**
   * One GameInfo serves every type and test, so its score and moves keep running across tests and
   * are only meaningful as differences.
   */
  static final GameInfo INFO = GameInfo.INSTANCE;
  /** Long enough for any move animation, a flip-move and Spider's delayed run check. */
  static final int SETTLE = 30;

  /**
   * Every Play drives the game that TestGame.get returns, and close leaves that game at the menu
   * for the next test class.
   */
  final AioSolitaireGame game = TestGame.get();
  final GameControllerBase controller;

  Play(GameTypeDefinition type) {
    controller = HeadlessGdx.call(() -> {
      ScreenController screens = game.getScreenController();
      // The steps follow the selection screen: leave the game screen, unload it, set the type, and
      // show it again, after which the type controller hands out the new type's controller.
      screens.setCurrentScreen(GameTypeSelectionScreen.SCREEN_DEFINITION);
      screens.getScreen(GameScreen.SCREEN_DEFINITION).unload();
      game.getGameTypeController().setCurrentGameType(type);
      screens.setCurrentScreen(GameScreen.SCREEN_DEFINITION);
      return game.getGameTypeController().getGameController();
    });
  }

  /** Deals the game number and renders until the deal's animations are over. */
  Play deal(long seed, int frames) {
    // The deal runs on the game thread; a frame count of 0 skips rendering, so the deal's
    // animations have not run when deal returns.
    HeadlessGdx.run(() -> controller.reDeal(seed));
    render(frames);
    return this;
  }

  void render(int frames) {
    HeadlessGdx.render(game, frames);
  }

  /** The stack of this name, or "#i" for the i-th stack (Golf's foundation has no name). */
  CardStack stack(String name) {
    // "#7" parses to index 7 of the controller's list, and a non-numeric suffix throws
    // NumberFormatException.
    if (name.startsWith("#")) {
      return controller.getStacksUnmodifiable().get(Integer.parseInt(name.substring(1)));
    }
    // An unknown name throws from orElseThrow, so a misspelt stack fails the test at once.
    return controller.getStacksUnmodifiable().stream()
        .filter(s -> name.equals(s.getName())).findFirst().orElseThrow();
  }

  /** Every stack as "name: cards", in the controller's order. */
  String layout() {
    StringBuilder all = new StringBuilder();
    for (CardStack stack : controller.getStacksUnmodifiable()) {
      all.append(stack.getName()).append(": ").append(cards(stack)).append('\n');
    }
    return all.toString();
  }

  static String cards(CardStack stack) {
    List<String> cards = new ArrayList<>();
    for (Card card : stack.getCardsUnmodifiable()) {
      String face = card.getFace().name();
      // Face names are uppercase, so a face-down Hearts queen reads "h12" and a face-up one reads
      // "H12"; an empty stack gives "".
      cards.add(card.isFaceUp() ? face : face.toLowerCase());
    }
    return String.join(" ", cards);
  }

  /** Gives the stacks these cards, e.g. set("tableau-0", "s5 H6", "stock", ""). */
  void set(String... namesAndCards) {
    HeadlessGdx.run(() -> {
      // Arguments come in pairs, a stack name at even positions and its cards at the odd ones.
      for (int i = 0; i < namesAndCards.length; i += 2) {
        CardStack stack = stack(namesAndCards[i]);
        stack.clearCards();
        // Splitting "" gives one empty string, which is skipped, so "" simply empties the stack.
        for (String name : namesAndCards[i + 1].split(" ")) {
          if (!name.isEmpty()) {
            Card card = new Card(Face.valueOf(name.toUpperCase()));
            // A card is face up when its name has any uppercase letter, so "S5" is face up and
            // "s5" is face down.
            card.setFaceUp(!name.equals(name.toLowerCase()));
            stack.add(card);
          }
        }
        // The bounds are recomputed after the cards change, so click aims at the stack's new size
        // and spread.
        stack.updateBounds();
      }
    });
  }

  /** Gives the stacks prefix0 to prefix(count - 1) these cards, and the filler to the rest. */
  void fill(String prefix, int count, String filler, String... cards) {
    // For example, fill("tableau-", 7, "D2", "C9") gives tableau-0 C9 and tableau-1 to tableau-6
    // D2.
    for (int i = 0; i < count; i++) {
      set(prefix + i, i < cards.length ? cards[i] : filler);
    }
  }

  /** The faces of one suit from rank to rank, face up, e.g. run("S", 13, 2). */
  static String run(String suit, int from, int to) {
    List<String> cards = new ArrayList<>();
    // The step counts up or down toward to, so run("S", 13, 2) yields S13 down to S2, and from ==
    // to yields one card.
    for (int rank = from; ; rank += from < to ? 1 : -1) {
      cards.add(suit + rank);
      if (rank == to) {
        return String.join(" ", cards);
      }
    }
  }

  /** Touches the card at the index (-1: the top card) and returns the score it made at once. */
  int click(String stackName, int index) {
    CardStack stack = stack(stackName);
    int score = HeadlessGdx.call(() -> {
      int before = INFO.getScore();
      int size = stack.cardsSize();
      // Index −1, or any stack that is not spread, aims at the top card; an empty stack aims at
      // index 0.
      int at = index < 0 || !stack.isSpread() ? Math.max(size - 1, 0) : index;
      // The touch lands 1.1 world units in from the stack's left edge.
      float x = stack.getX() + 1.1f;
      // Each card of a downward spread sits spreadOffset lower; the top card is fully visible, so
      // the touch goes 1.5 in, while covered cards show only a strip, so it goes 0.3 in.
      float y = stack.getY() + (stack.isSpreadBottom() ? stack.getSpreadOffset() * at : 0)
          + (at == size - 1 || size == 0 ? 1.5f : 0.3f);
      // The game's world is 30 x 18 on the 1280 x 768 screen, y down.
      int screenX = Math.round(x * HeadlessGdx.WIDTH / 30f);
      // For example, world x 3.0 becomes round(3.0 × 1280 / 30) = 128 on screen, and y scales in
      // the same way with 18 units to 768.
      int screenY = Math.round(y * HeadlessGdx.HEIGHT / 18f);
      InputProcessor input = Gdx.input.getInputProcessor();
      // A touchDown followed by a touchUp at the same point is a tap.
      input.touchDown(screenX, screenY, 0, 0);
      input.touchUp(screenX, screenY, 0, 0);
      // The difference is taken before any render, so time penalties from the frames below never
      // count toward a click's score.
      return INFO.getScore() - before;
    });
    // SETTLE frames let the move's animation and any posted follow-up, such as a card flip,
    // finish.
    render(SETTLE);
    return score;
  }

  int click(String stackName) {
    return click(stackName, -1);
  }

  /** Undoes through the controller as the HUD's undo button does; returns the score change. */
  int undo() {
    return HeadlessGdx.call(() -> {
      int before = INFO.getScore();
      // controller.undo is the only thing between the two score readings, so the difference is
      // exactly the undo's charge.
      controller.undo();
      return INFO.getScore() - before;
    });
  }

  void addScore(int score) {
    HeadlessGdx.run(() -> INFO.addScore(score));
  }

  static Profile profile(String id) {
    // Each type's profile is a local JSON file; when there is none yet, a new Profile is the
    // baseline.
    FileHandle file = Gdx.files.local("profile/" + id + ".json");
    return file.exists() ? new Json().fromJson(Profile.class, file) : new Profile();
  }

  /** The game is over, and the type's profile counts one more game won and played than before. */
  void assertWonAndCounted(Profile before, String id) {
    // Both the controller's game-done check and its GAME_OVER state must agree on the win.
    assertTrue(controller.isGameDone());
    assertEquals(GameState.GAME_OVER, controller.gameState);
    Profile after = profile(id);
    assertEquals(before.getGamesWon() + 1, after.getGamesWon());
    assertEquals(before.getGamesPlayed() + 1, after.getGamesPlayed());
  }

  /** Leaves the shared game at the menu for the next test class. */
  void close() {
    // Runs on the game thread, like every other change to the shared game.
    HeadlessGdx.run(() -> game.setCurrentScreen(MenuScreen.SCREEN_DEFINITION));
  }
}
