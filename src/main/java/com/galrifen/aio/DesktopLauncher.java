/*
 * Starts the desktop build and supplies the game's three platform service interfaces from one
 * launcher object. main picks the listener, sizes the window and hands both to the LWJGL3 backend,
 * whose constructor runs the game loop. The service methods answer offline and signed out and
 * otherwise only write debug logs, so any caller that checks isNetworkConnected or isSignedIn gets
 * false on the desktop.
 */
package com.galrifen.aio;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.achievements.PlayServicesController;
import com.galrifen.aio.admob.AdController;
import com.galrifen.aio.analytics.AnalyticsController;
import com.galrifen.ecs.freecell.FreeCellGameEcs;
import com.galrifen.util.logger.GdxLogger;

/**
 * Desktop start: runs the game, or the ECS prototype with the argument "ecs", in a 1280x768
 * window. A desktop has no ad, Play Games or analytics service, so this launcher only logs what it
 * is asked and reports that it is neither connected nor signed in.
 */
public class DesktopLauncher implements AdController, PlayServicesController, AnalyticsController {

  private static final GdxLogger log = new GdxLogger(DesktopLauncher.class);

  public static void main(String[] args) {
    DesktopLauncher launcher = new DesktopLauncher();
    // Only an exact first argument "ecs" selects the prototype; any other argument, or none,
    // starts the full game. Calling equals on the literal makes a null element give false instead
    // of throwing.
    boolean ecs = args.length > 0 && "ecs".equals(args[0]);
    // The same launcher object fills every service parameter: two for the ECS prototype and three
    // for the full game, in the order those constructors declare.
    ApplicationListener game = ecs
        ? new FreeCellGameEcs(launcher, launcher)
        : new AioSolitaireGame(launcher, launcher, launcher);

    Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setTitle(ecs ? "AIO Solitaire - ECS FreeCell" : "AIO Solitaire");
    config.setWindowedMode(1280, 768);
    // The backend's constructor runs the loop and returns only when the window closes, so anything
    // placed after it in main runs only then.
    new Lwjgl3Application(game, config);
  }

  @Override
  public boolean isNetworkConnected() {
    // Always false: the desktop reports no network connection.
    return false;
  }

  @Override
  public void showBanner() {
    log.debug("showBanner: no ads on desktop");
  }

  @Override
  public void hideBanner() {
    log.debug("hideBanner: no ads on desktop");
  }

  /**
   * No ad can show, so the runnable is handed to the game thread at once, as after a closed ad.
   */
  @Override
  public void showInterstitialAd(Runnable runnable) {
    log.debug("showInterstitialAd: no ads on desktop");
    // Posting instead of running inline means the runnable runs on a later pass of the game loop,
    // after the current caller has returned.
    Gdx.app.postRunnable(runnable);
  }

  @Override
  public void signIn() {
    log.debug("signIn: no Play Games on desktop");
  }

  @Override
  public void showAchievements() {
    log.debug("showAchievements: not signed in");
  }

  @Override
  public void unlockAchievement(AchievementValue achievement) {
    log.debug("unlockAchievement= {}: not signed in", achievement);
  }

  @Override
  public void incrementAchievement(AchievementValue achievement) {
    log.debug("incrementAchievement= {}: not signed in", achievement);
  }

  @Override
  public boolean isSignedIn() {
    // Always false, which matches the achievement calls above that only log "not signed in".
    return false;
  }

  @Override
  public void trackScreen(String screenName) {
    log.debug("trackScreen= {}", screenName);
  }

  @Override
  public void trackEvent(String category, String action) {
    log.debug("trackEvent category= {}, action= {}", category, action);
  }

  @Override
  public void trackEvent(String category, String action, String label) {
    log.debug("trackEvent category= {}, action= {}, label= {}", category, action, label);
  }
}
