/*
 * Tests the main menu's buttons and the screens they open, the achievements sign-in flow, the
 * music and animations settings and their saved preferences, the promo list, and the desktop debug
 * keys. Each test starts at the menu with the platform's recorded calls cleared. Platform effects
 * are checked through TestGame.PLATFORM's call list and its signedIn flag. Where a test replaces
 * shared state, such as the loaded music asset, Gdx.net or the config flags, a finally block puts
 * it back so later tests run against the normal game.
 */
package com.galrifen.aio.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.galrifen.HeadlessGdx;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.TestGame;
import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.config.GameInfo;
import com.galrifen.aio.game.DebugInputListener;
import com.galrifen.aio.promo.PromoGameDataButton;
import com.galrifen.aio.screen.debug.DebugAchievementsScreen;
import com.galrifen.aio.ui.AchievementButton;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The menu and the screens it opens, and the desktop debug keys, as AioSolitaireGame registers them. */
public class MenuScreensTest {

  /**
   * The platform records its calls as strings such as "signIn", "event Promo …" or "unlock …" for
   * the tests to compare.
   */
  private static final TestGame.Platform PLATFORM = TestGame.PLATFORM;

  @Before
  public void atTheMenu() {
    Ui.show(MenuScreen.SCREEN_DEFINITION);
    // Clearing the calls before each test means a test sees only the calls its own clicks made.
    PLATFORM.calls.clear();
  }

  private static CheckBox musicBox() {
    return box("Music");
  }

  private static CheckBox box(String text) {
    return Ui.one(CheckBox.class, box -> box.getText().toString().equals(text));
  }

  @Test
  public void menuShowsItsFiveButtonsWhoseScreensComeBackToIt() {
    List<String> buttons = Ui.all(TextButton.class, button -> true).stream()
        .map(button -> button.getText().toString()).collect(Collectors.toList());
    assertEquals(Arrays.asList("PLAY", "SETTINGS", "ACHIEVEMENTS", "MORE GAMES", "ABOUT"), buttons);

    Ui.click("SETTINGS");
    Ui.assertScreen(SettingsScreen.class);
    Ui.click("CANCEL");
    Ui.assertScreen(MenuScreen.class);
    Ui.click("ABOUT");
    Ui.assertScreen(AboutScreen.class);
    Ui.one(Label.class, label -> label.getText().toString().equals("Developed By:"));
    Ui.click("BACK");
    Ui.assertScreen(MenuScreen.class);
    Ui.click("MORE GAMES");
    Ui.assertScreen(PromoScreen.class);
    Ui.click("BACK");
    Ui.assertScreen(MenuScreen.class);
    Ui.click("PLAY");
    Ui.assertScreen(GameTypeSelectionScreen.class);
  }

  @Test
  public void achievementsSignsInUntilSignedInThenShowsAchievements() {
    // The first click comes while signed out and must only ask to sign in; the second, while
    // signed in, shows the achievements.
    Ui.click("ACHIEVEMENTS");
    PLATFORM.signedIn = true;
    try {
      Ui.click("ACHIEVEMENTS");
    } finally {
      PLATFORM.signedIn = false;
    }
    // Exactly one call each, in order, proves that neither click did both.
    assertEquals(Arrays.asList("signIn", "showAchievements"), PLATFORM.calls);
  }

  @Test
  public void musicPlaysWhenOnAndSettingsOkKeepsMusicAndAnimationsOffAcrossARestartWhileCancelLeavesThem() throws Exception {
    GameConfig config = GameConfig.INSTANCE;
    Music music = Assets.get(AssetDescriptors.MUSIC);
    // A recording stand-in for the menu's music (headless music is silent), put in place of the loaded one.
    Method addAsset = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
    // addAsset is private to AssetManager, so it is made accessible to put the recording Music
    // under the music asset's file name.
    addAsset.setAccessible(true);
    List<String> played = new ArrayList<>();
    HeadlessGdx.run(() -> {
      // Music is switched on and flushed first, so showing the menu starts playback.
      config.setMusicOn(true);
      config.flush();
      addAsset.invoke(Assets.getAssetManager(), AssetDescriptors.MUSIC.fileName, Music.class, Proxy.newProxyInstance(
          Music.class.getClassLoader(), new Class<?>[]{Music.class}, (proxy, method, args) -> {
            played.add(method.getName());
            // Methods returning boolean answer false, and all others get null.
            return method.getReturnType() == boolean.class ? false : null;
          }));
    });
    try {
      Ui.show(MenuScreen.SCREEN_DEFINITION);
      assertTrue(played.contains("play"));
      Ui.click("SETTINGS");
      Ui.click(musicBox());
      // CANCEL throws away the unticked box, so music stays on.
      Ui.click("CANCEL");
      assertTrue(config.isMusicOn());

      Ui.click("SETTINGS");
      assertTrue(musicBox().isChecked());
      Ui.click(musicBox());
      // Animations start switched on, so this click turns them off.
      assertTrue(box("Animations").isChecked());
      Ui.click(box("Animations"));
      Ui.click("OK");
      Ui.assertScreen(MenuScreen.class);
      assertFalse(config.isMusicOn());
      assertFalse(config.isAnimationsOn());
      // Confirming with music off must stop the music as the last call.
      assertEquals("stop", played.get(played.size() - 1));
      // A restart reads the preferences file afresh.
      assertFalse(new HeadlessPreferences("summer-solitaire", ".prefs/").getBoolean("musicOn", true));
      // Both reads default to true, so false proves that false was written and flushed.
      assertFalse(new HeadlessPreferences("summer-solitaire", ".prefs/").getBoolean("animationsOn", true));
    } finally {
      HeadlessGdx.run(() -> {
        config.setMusicOn(true);
        config.setAnimationsOn(true);
        config.flush();
        // The config is turned back on and the real music asset put back in place of the recording
        // one.
        addAsset.invoke(Assets.getAssetManager(), AssetDescriptors.MUSIC.fileName, Music.class, music);
      });
    }
  }

  @Test
  public void moreGamesListsThePromoEntriesAndAClickTracksItAndOpensItsUrl() {
    // The promo entries come from the "promo" array in promo/promo.json, and the buttons must
    // follow that order.
    JsonValue promo = new JsonReader().parse(Gdx.files.internal("promo/promo.json")).get("promo");
    Ui.click("MORE GAMES");
    List<PromoGameDataButton> buttons = Ui.all(PromoGameDataButton.class, button -> true);
    assertEquals(promo.size, buttons.size());
    for (int i = 0; i < promo.size; i++) {
      String name = promo.get(i).getString("name");
      assertEquals(name, buttons.get(i).getPromoGameData().name);
      Ui.one(Label.class, label -> label.getText().toString().equals(name));
      TextureRegionDrawable icon = (TextureRegionDrawable) buttons.get(i).getStyle().imageUp;
      // The icon texture must be loaded from the entry's iconPath.
      FileTextureData data = (FileTextureData) icon.getRegion().getTexture().getTextureData();
      assertEquals(promo.get(i).getString("iconPath"), data.getFileHandle().path());
    }

    List<String> opened = new ArrayList<>();
    Net net = Gdx.net;
    PLATFORM.calls.clear();
    // The network proxy records the URLs opened with openURI, and every call gets a boolean back.
    Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class},
        (proxy, method, args) -> method.getName().equals("openURI") && opened.add((String) args[0]));
    try {
      Ui.click(buttons.get(0));
    } finally {
      // The real Gdx.net is put back even if the click throws.
      Gdx.net = net;
    }
    // A promo click first tracks a "Promo" event with the game's name and then opens that entry's
    // url.
    assertEquals(Arrays.asList("event Promo " + promo.get(0).getString("name")), PLATFORM.calls);
    assertEquals(Arrays.asList(promo.get(0).getString("url")), opened);
    Ui.click("BACK");
    Ui.assertScreen(MenuScreen.class);
  }

  @Test
  public void debugKeysScreenshotRedealAndOpenTheirScreens() {
    FileHandle shots = Gdx.files.local("screenshots");
    List<FileHandle> before = Arrays.asList(shots.list(".png"));
    // F5 must add exactly one non-empty png to the local screenshots folder; comparing listings
    // from before and after finds it.
    Ui.key(Keys.F5);
    List<FileHandle> added = new ArrayList<>(Arrays.asList(shots.list(".png")));
    added.removeAll(before);
    assertEquals(1, added.size());
    assertTrue(added.get(0).length() > 0);
    // The new screenshot is deleted so runs do not pile them up.
    added.get(0).delete();

    // Ctrl+F3 opens the debug achievements screen.
    Ui.key(Keys.CONTROL_LEFT, Keys.F3);
    Ui.assertScreen(DebugAchievementsScreen.class);
    // Counting distinct ids catches two achievements sharing one id.
    assertEquals("each achievement has its own id", AchievementValue.values().length,
        Arrays.stream(AchievementValue.values()).map(AchievementValue::getAchievementId).distinct().count());
    PLATFORM.calls.clear();
    // The first-win button must unlock its achievement, and the ten-wins button must increment its
    // own.
    Ui.click(Ui.one(AchievementButton.class, b -> b.getAchievement() == AchievementValue.FIRST_WIN_GOLF));
    Ui.click(Ui.one(AchievementButton.class, b -> b.getAchievement() == AchievementValue.TEN_WINS_GOLF));
    assertEquals(Arrays.asList("unlock " + AchievementValue.FIRST_WIN_GOLF,
        "increment " + AchievementValue.TEN_WINS_GOLF), PLATFORM.calls);

    // Ctrl+F2 opens game type selection.
    Ui.key(Keys.CONTROL_LEFT, Keys.F2);
    Ui.assertScreen(GameTypeSelectionScreen.class);

    // Before the first game there is nothing to re-deal.
    DebugInputListener fresh = new DebugInputListener(new AioSolitaireGame(PLATFORM, PLATFORM, PLATFORM));
    // Ctrl+F1 on a game that never started a deal must return without throwing.
    fresh.keyDown(Keys.CONTROL_LEFT);
    fresh.keyUp(Keys.F1);

    GameScreenTest.play(0);
    // The game number is zeroed so the re-deal's new number shows.
    HeadlessGdx.run(() -> GameInfo.INSTANCE.setGameNumber(0));
    Ui.key(Keys.CONTROL_LEFT, Keys.F1);
    assertNotEquals(0, GameInfo.INSTANCE.getGameNumber());
    // The re-deal also tracks a "Deal" event named by the current type.
    assertTrue(PLATFORM.calls.contains("event Deal " + Ui.game().getGameTypeController().getCurrentGameTypeName()));
  }
}
