/*
 * Tests the game type selector and the game screen's HUD by driving the real widgets through Ui.
 * Buttons are found by the skin style they use, and dialog choices by their text. The deal and
 * undo paths are checked against the controller's stacks and GameInfo. One test swaps the
 * renderer's private info font by reflection to record what text is drawn and where; it restores
 * the font and the window size in a finally block so later tests see the normal renderer. FreeCell
 * is reached through the selector by its position in GameTypeDefinitions.ALL.
 */
package com.galrifen.aio.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.galrifen.HeadlessGdx;
import com.galrifen.aio.TestGame;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GameInfo;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.aio.game.type.common.GameTypeDefinition;
import com.galrifen.aio.profile.PlayerProfileServiceImpl;
import com.galrifen.aio.profile.Profile;
import com.galrifen.aio.ui.GameTypeSelector;
import com.galrifen.aio.ui.GameTypeSelector.GameTypeSelectorStyle;
import com.galrifen.aio.util.GameTypeDefinitions;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Game type selection, the game screen's HUD and the screens it opens. */
public class GameScreenTest {

  /**
   * FreeCell's position in the list is the number of next clicks needed to reach it from the first
   * type.
   */
  private static final int FREE_CELL = GameTypeDefinitions.ALL.indexOf(GameTypeDefinitions.FREE_CELL);
  /** A FreeCell deal whose first tableau ends on the Ace of Diamonds. */
  private static final long ACE_ON_TOP = 519844;

  private static Skin skin() {
    return Assets.get(AssetDescriptors.IMAGES_UI);
  }

  private static Button selectorButton(boolean next) {
    GameTypeSelectorStyle style = skin().get(GameTypeSelectorStyle.class);
    // The selector's next and previous buttons share the Button class and differ only in the style
    // object they hold.
    return Ui.one(Button.class, b -> b.getStyle() == (next ? style.nextButtonStyle : style.prevButtonStyle));
  }

  /** Plays the listed type at the index from the selection screen's play button. */
  static void play(int index) {
    Ui.show(GameTypeSelectionScreen.SCREEN_DEFINITION);
    // Each next click moves one type on, so index clicks walk the selector from the first type to
    // the one wanted.
    for (int i = 0; i < index; i++) {
      Ui.click(selectorButton(true));
    }
    Button.ButtonStyle play = skin().get(GameTypeSelectorStyle.class).playButtonStyle;
    Ui.click(Ui.one(Button.class, b -> b.getStyle() == play));
    Ui.assertScreen(GameScreen.class);
  }

  static GameControllerBase controller() {
    return Ui.game().getGameTypeController().getGameController();
  }

  private static Button hud(String style) {
    // HUD buttons use ButtonStyles from the UI skin named "deal", "menu", "game" and "undo".
    Button.ButtonStyle buttonStyle = skin().get(style, Button.ButtonStyle.class);
    return Ui.one(Button.class, b -> b.getStyle() == buttonStyle);
  }

  private static CardStack stack(String name) {
    return controller().getStacksUnmodifiable().stream().filter(s -> name.equals(s.getName())).findFirst().get();
  }

  /** The FreeCell tableaux' cards once the deal's animations have run. */
  private static List<String> dealt() {
    List<String> cards = null;
    // The loop renders 10 frames at a time until all 52 cards are on the tableaux, for at most 40
    // rounds; if the deal never finishes, it returns fewer cards and the size checks fail.
    for (int i = 0; i < 40 && (cards == null || cards.size() < 52); i++) {
      Ui.render(10);
      // Card.toString gives the face and its side, such as "Ace of Diamonds (up)", so equal lists
      // mean the same cards in the same places and the same state.
      cards = HeadlessGdx.call(() -> controller().getStacksUnmodifiable().stream()
          .filter(s -> s.getName().startsWith("tableau")).flatMap(s -> s.getCardsUnmodifiable().stream())
          .map(Card::toString).collect(Collectors.toList()));
    }
    return cards;
  }

  private static void deal(String choice) {
    Ui.click(hud("deal"));
    Ui.click(choice);
  }

  private static void selectDeal(String typed) {
    deal("SELECT DEAL");
    TextField field = Ui.one(TextField.class, f -> true);
    Ui.click(field);
    HeadlessGdx.run(() -> {
      // The field is cleared with a backspace before the text is typed.
      field.getStage().keyTyped('\b');
      for (char c : typed.toCharArray()) {
        field.getStage().keyTyped(c);
      }
    });
    Ui.click("OK");
  }

  private static void assertNoDialog() {
    assertTrue(Ui.all(Dialog.class, d -> true).isEmpty());
  }

  private static List<String> labels() {
    return Ui.all(Label.class, l -> true).stream().map(l -> l.getText().toString()).collect(Collectors.toList());
  }

  @Test
  public void selectorCyclesTheListedTypesBothWaysAndItsPictureAndPlayButtonOpenTheGame() {
    Ui.show(GameTypeSelectionScreen.SCREEN_DEFINITION);
    TextureAtlas atlas = Assets.get(AssetDescriptors.GAME_TYPES);
    GameTypeSelector selector = Ui.one(GameTypeSelector.class, s -> true);
    List<GameTypeDefinition> types = GameTypeDefinitions.ALL;
    for (int i = -1; i < types.size(); i++) {
      // prev from the first wraps to the last; then next wraps to the first and walks them all
      Ui.click(selectorButton(i >= 0));
      // Index −1 makes the first click a previous click, which must wrap from the first type to
      // the last; the next clicks then wrap back to the first and walk the whole list.
      GameTypeDefinition shown = types.get(i < 0 ? types.size() - 1 : i);
      assertTrue(Ui.all(Label.class, l -> l.getParent() == selector).get(0).textEquals(shown.getName()));
      Image picture = Ui.one(Image.class, image -> image.getParent() == selector);
      // The picture is the GAME_TYPES atlas region named by the shown type's id.
      assertSame(atlas.findRegion(shown.getId()), ((TextureRegionDrawable) picture.getDrawable()).getRegion());
    }
    // The loop ended on the last type, so clicking the picture must open the game for that type.
    Ui.click(Ui.one(Image.class, image -> image.getParent() == selector));
    Ui.assertScreen(GameScreen.class);
    assertEquals(types.get(types.size() - 1).getId(), Ui.game().getGameTypeController().getCurrentGameTypeId());

    play(FREE_CELL);
    assertEquals(GameTypeDefinitions.FREE_CELL.getId(), Ui.game().getGameTypeController().getCurrentGameTypeId());
  }

  @Test
  public void dealDialogDealsNewNextRepeatAndSelectedGamesAndCancelClosesIt() {
    play(FREE_CELL);
    GameInfo info = GameInfo.INSTANCE;
    // A shuffled deal draws its own game number, and later deals are compared with it.
    deal("NEW DEAL (SHUFFLE)");
    List<String> shuffled = dealt();
    assertEquals(52, shuffled.size());
    long number = info.getGameNumber();

    // NEXT DEAL adds 1 to the game number and must give different cards.
    deal("NEXT DEAL");
    List<String> next = dealt();
    assertEquals(number + 1, info.getGameNumber());
    assertNotEquals(shuffled, next);
    // REPEAT DEAL keeps both the number and the cards.
    deal("REPEAT DEAL");
    assertEquals(next, dealt());
    assertEquals(number + 1, info.getGameNumber());

    // Typing "4x2" must select game 42, so the letter is dropped.
    selectDeal("4x2");
    assertEquals(52, dealt().size());
    assertEquals(42, info.getGameNumber());
    // An empty entry must give some other number from 1 to 1000000.
    selectDeal("");
    assertEquals(52, dealt().size());
    assertNotEquals(42, info.getGameNumber());
    assertTrue(info.getGameNumber() >= 1 && info.getGameNumber() <= 1000000);

    // CANCEL closes the dialog without dealing.
    deal("CANCEL");
    assertNoDialog();
  }

  @Test
  public void menuDialogOpensGameSelectionAndTheMenuAndBothDialogsCancel() {
    play(FREE_CELL);
    // The menu and game dialogs both close with CANCEL and leave no dialog behind.
    for (String dialog : new String[]{"menu", "game"}) {
      Ui.click(hud(dialog));
      Ui.click("CANCEL");
      assertNoDialog();
    }
    Ui.click(hud("menu"));
    Ui.click("SELECT GAME");
    Ui.assertScreen(GameTypeSelectionScreen.class);
    play(FREE_CELL);
    Ui.click(hud("menu"));
    Ui.click("MENU");
    Ui.assertScreen(MenuScreen.class);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void aCardReachingAFoundationStartsItsSuitsEffectOnItUndoTakesItBackAndTheInfoReadsUpright()
      throws Exception {
    play(FREE_CELL);
    // This fixed number puts the Ace of Diamonds on top of tableau-0, which one tap can send to a
    // foundation.
    HeadlessGdx.run(() -> controller().reDeal(ACE_ON_TOP));
    dealt();
    CardStack tableau = stack("tableau-0");
    Card ace = tableau.getTopCard();
    assertEquals("Ace of Diamonds (up)", ace.toString());

    Object renderer = Ui.field(TestGame.screen(), "renderer");
    // infoFont is private to the renderer, so it is read and replaced by reflection.
    Field fontField = renderer.getClass().getDeclaredField("infoFont");
    fontField.setAccessible(true);
    BitmapFont font = (BitmapFont) fontField.get(renderer);
    Map<String, Vector2> drawn = new LinkedHashMap<>();
    // The subclass shares the real font's data and regions, records each drawn string with its
    // position, and then draws as usual; a string drawn again keeps only its latest position.
    fontField.set(renderer, new BitmapFont(font.getData(), font.getRegions(), font.usesIntegerPositions()) {
      @Override
      public void draw(Batch batch, GlyphLayout layout, float x, float y) {
        StringBuilder text = new StringBuilder();
        for (GlyphLayout.GlyphRun run : layout.runs) {
          // Each glyph's id is taken as its character, which rebuilds the text that was laid out.
          run.glyphs.forEach(glyph -> text.append((char) glyph.id));
        }
        drawn.put(text.toString(), new Vector2(x, y));
        super.draw(batch, layout, x, y);
      }
    });
    try {
      // A narrower window letterboxes the views: the effect still starts on the foundation.
      HeadlessGdx.run(() -> Ui.game().resize(1024, 768));
      HeadlessGdx.run(() -> {
        // The card's position plus half the default stack size is its centre, which is turned into
        // screen coordinates for the touch.
        Vector2 top = tableau.getCardPosition(tableau.cardsSize() - 1)
            .add(CardStack.STACK_DEFAULT_WIDTH / 2, CardStack.STACK_DEFAULT_HEIGHT / 2);
        tableau.getStage().stageToScreenCoordinates(top);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) top.x, (int) top.y, 0, 0);
        input.touchUp((int) top.x, (int) top.y, 0, 0);
      });
      // Exactly one effect must be running after the ace lands.
      Array<ParticleEffect> effects = (Array<ParticleEffect>) Ui.field(renderer, "effects");
      assertEquals(1, effects.size);
      ParticleEffect diamonds = Assets.get(AssetDescriptors.EFFECT_DIAMONDS);
      // Matching tints show that the effect started is the Diamonds one.
      assertArrayEquals(diamonds.getEmitters().first().getTint().getColors(),
          effects.first().getEmitters().first().getTint().getColors(), 0);
      Vector2 foundation = stack("foundation-0").getCenter();
      // The emitter must sit at the foundation's centre scaled from the 30 × 18 world to 1280 ×
      // 768, within half a pixel, even in the narrower window.
      assertEquals(foundation.x * 1280 / 30, effects.first().getEmitters().first().getX(), 0.5f);
      assertEquals(foundation.y * 768 / 18, effects.first().getEmitters().first().getY(), 0.5f);
      // These frames let the move finish and draw the HUD text through the recording font.
      Ui.render(10);
    } finally {
      // The font and window size are put back even when an assertion above fails, since the
      // renderer is shared with later tests.
      fontField.set(renderer, font);
      HeadlessGdx.run(() -> Ui.game().resize(HeadlessGdx.WIDTH, HeadlessGdx.HEIGHT));
    }
    assertSame(ace, stack("foundation-0").getTopCard());
    // Sending the ace to a foundation scores 10 and counts as 1 move.
    assertTrue(drawn.keySet().containsAll(Arrays.asList("Score: 10", "Moves: 1", "Game: " + ACE_ON_TOP)));
    assertTrue(drawn.keySet().stream().anyMatch(text -> text.startsWith("Time: ")));
    // A y-down camera needs a flipped font, or the text reads upside down; the score sits on top.
    OrthographicCamera camera = (OrthographicCamera) Ui.field(renderer, "guiCamera");
    assertTrue(font.isFlipped() && camera.up.y < 0);
    Vector2 score = drawn.get("Score: 10");
    Vector2 game = drawn.get("Game: " + ACE_ON_TOP);
    // Projected through the GUI camera, the score line's y must be above the game number's.
    assertTrue(camera.project(new Vector3(score, 0)).y > camera.project(new Vector3(game, 0)).y);

    // Undo through the HUD returns the same Card object to the tableau and empties the foundation.
    Ui.click(hud("undo"));
    assertSame(ace, tableau.getTopCard());
    assertTrue(stack("foundation-0").isEmpty());
  }

  @Test
  public void statisticsShowTheCurrentTypesFiguresResetZeroesThemAndBackReturns() {
    play(FREE_CELL);
    // Dealing again abandons the first game, which counts as played.
    HeadlessGdx.run(() -> controller().reDeal(ACE_ON_TOP));
    dealt();
    // The second deal abandons the first, so the played count is at least 1.
    HeadlessGdx.run(() -> controller().reDeal(ACE_ON_TOP));
    dealt();
    Ui.click(hud("game"));
    Ui.click("STATS");
    Ui.assertScreen(StatsScreen.class);
    // The profile is read on the game thread under the "freecell" id.
    Profile profile = HeadlessGdx.call(() -> PlayerProfileServiceImpl.INSTANCE.getProfile("freecell"));
    assertNotEquals(0, profile.getGamesPlayed());
    // The screen must show exactly these labels, in this order.
    assertEquals(figures(profile), labels());

    // RESET must zero every figure, which makes them read like a new Profile's.
    Ui.click("RESET");
    assertEquals(figures(new Profile()), labels());
    Ui.click("BACK");
    Ui.assertScreen(GameScreen.class);
  }

  /**
   * The expected labels run from the title to RESET and BACK, which appear because each text
   * button carries a Label of its own.
   */
  private static List<String> figures(Profile p) {
    return Arrays.asList("STATISTICS", "Games Won", p.getGamesWonString(), "Games Played",
        p.getGamesPlayedString(), "Win Percentage", p.getWinPercentage(), "Best Score", p.getBestScoreString(),
        "Least Moves", p.getLeastMovesString(), "Best Time", p.getBestTimeString(), "Total Time",
        p.getTotalTimeString(), "RESET", "BACK");
  }

  @Test
  public void howToPlayShowsTheCurrentTypesPictureAndRulesAndBackReturns() {
    play(FREE_CELL);
    Ui.click(hud("game"));
    Ui.click("RULES");
    Ui.assertScreen(HowToPlayScreen.class);
    TextureAtlas atlas = Assets.get(AssetDescriptors.GAME_TYPES);
    // The rules screen shows one image, the type's picture from the GAME_TYPES atlas.
    Image picture = Ui.one(Image.class, image -> true);
    assertSame(atlas.findRegion("freecell"), ((TextureRegionDrawable) picture.getDrawable()).getRegion());
    String rules = Gdx.files.internal("misc/freecell.txt").readString();
    // One label must carry the whole text of the type's rules file.
    Ui.one(Label.class, label -> label.textEquals(rules));
    Ui.click("BACK");
    Ui.assertScreen(GameScreen.class);
  }
}
