/*
 * Builds one AioSolitaireGame per JVM on first request. The same recording Platform serves as its
 * ad, Play Games and analytics controller. The game is then rendered headlessly until the menu
 * appears. Tests read the current screen through screen(). They steer what the game sees by
 * setting signedIn and network on PLATFORM, and inspect its calls list.
 */
package com.galrifen.aio;

import com.galrifen.HeadlessGdx;
import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.achievements.PlayServicesController;
import com.galrifen.aio.admob.AdController;
import com.galrifen.aio.analytics.AnalyticsController;
import com.galrifen.aio.screen.MenuScreen;
import com.galrifen.util.screen.ControlledScreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one game of the test JVM, started headless through its loading screen up to the menu, with
 * platform controllers that record what they are asked.
 */
public final class TestGame {

  /**
   * This is static and passed three times, so every controller call from the game in every test
   * lands in one calls list, which keeps growing until someone clears it.
   */
  public static final Platform PLATFORM = new Platform();

  private static AioSolitaireGame game;

  private TestGame() {
  }

  /**
   * synchronized, so concurrent first calls still build and start only one game.
   */
  public static synchronized AioSolitaireGame get() {
    if (game == null) {
      game = new AioSolitaireGame(PLATFORM, PLATFORM, PLATFORM);
      HeadlessGdx.start(game);
      // Rendering stops at the menu or after 600 render steps, whichever comes first. If loading
      // stalls, get still returns the game, and StartTest's assertion catches it.
      for (int i = 0; i < 600 && !(screen() instanceof MenuScreen); i++) {
        HeadlessGdx.render(game, 1);
      }
    }
    return game;
  }

  public static ControlledScreen screen() {
    // Reads through HeadlessGdx.call. It must follow get(), because game is null until then.
    return HeadlessGdx.call(() -> game.getCurrentScreen().getScreen());
  }

  /** Records every call as "method argument..."; signed in and network as the test sets them. */
  public static final class Platform implements AdController, PlayServicesController, AnalyticsController {
    /**
     * A CopyOnWriteArrayList, and volatile flags below, so the game's render thread can append
     * while a test thread reads.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public volatile boolean signedIn;
    public volatile boolean network;

    private void record(String call) {
      calls.add(call);
    }

    @Override public boolean isNetworkConnected() { return network; }
    @Override public void showBanner() { record("showBanner"); }
    @Override public void hideBanner() { record("hideBanner"); }
    @Override public void showInterstitialAd(Runnable runnable) {
      record("showInterstitialAd");
      // The callback runs at once, so the game carries on as though the interstitial had been
      // shown and closed.
      runnable.run();
    }
    @Override public void signIn() { record("signIn"); }
    @Override public void showAchievements() { record("showAchievements"); }
    @Override public void unlockAchievement(AchievementValue achievement) { record("unlock " + achievement); }
    @Override public void incrementAchievement(AchievementValue achievement) { record("increment " + achievement); }
    @Override public boolean isSignedIn() { return signedIn; }
    @Override public void trackScreen(String screenName) { record("screen " + screenName); }
    /**
     * The two-argument form records no label part, while the three-argument form with a null label
     * records the text "null", so the two stay distinguishable.
     */
    @Override public void trackEvent(String category, String action) { record("event " + category + " " + action); }
    @Override public void trackEvent(String category, String action, String label) {
      record("event " + category + " " + action + " " + label);
    }
  }
}
