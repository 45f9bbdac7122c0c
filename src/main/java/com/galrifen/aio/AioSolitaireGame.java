/*
 * Sets up the libGDX game object: it keeps the ad, Play Games and analytics controllers handed in
 * by the launcher, plus an Otto event bus and a game-type controller that it creates itself. On
 * create it loads assets and adds desktop-only debug input. It shows the banner when a network is
 * connected, then registers screens and game types and opens the loading screen. On resume it
 * waits for pending asset loads before the base class resumes; on dispose it releases the base
 * game first and the assets last.
 */
package com.galrifen.aio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.ObjectMap;
import com.galrifen.aio.achievements.PlayServicesController;
import com.galrifen.aio.admob.AdController;
import com.galrifen.aio.analytics.AnalyticsController;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.game.DebugInputListener;
import com.galrifen.aio.game.type.common.GameTypeController;
import com.galrifen.aio.game.type.common.GameTypeDefinition;
import com.galrifen.aio.game.type.common.GameTypeDefinitionProvider;
import com.galrifen.aio.screen.DGLoadingScreen;
import com.galrifen.aio.screen.debug.DebugAchievementsScreen;
import com.galrifen.aio.screen.provider.ScreenDefinitionProviderImpl;
import com.galrifen.aio.util.GameTypeDefinitionProviderImpl;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.application.ApplicationTypeUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;
import com.galrifen.util.screen.ScreenDebugInputListener;
import com.galrifen.util.screen.ScreenDefinition;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import lombok.Getter;

public class AioSolitaireGame extends GameBase {

  private static final GdxLogger log = new GdxLogger(AioSolitaireGame.class);

  /**
   * Keys for the desktop screen debug listener; pressing F3 jumps to the debug achievements
   * screen.
   */
  private static final ObjectMap<Integer, ScreenDefinition> SCREENS_BY_KEY
      = new ObjectMap<Integer, ScreenDefinition>() {{
        put(Input.Keys.F3, DebugAchievementsScreen.SCREEN_DEFINITION);
      }};

  @Getter
  private final AdController adController;

  @Getter
  private final PlayServicesController playServicesController;

  @Getter
  private final Bus eventBus;

  @Getter
  private final AnalyticsController analyticsController;

  /**
   * A shared singleton provider; initGameTypes copies each of its definitions into
   * gameTypeController.
   */
  private final GameTypeDefinitionProvider gameTypeDefinitionProvider = GameTypeDefinitionProviderImpl.INSTANCE;

  @Getter
  private final GameTypeController gameTypeController;

  public AioSolitaireGame(AdController adController, PlayServicesController playServicesController, AnalyticsController analyticsController) {
    this.adController = adController;
    this.playServicesController = playServicesController;
    this.analyticsController = analyticsController;
    // ThreadEnforcer.ANY lets events be posted from any thread, not only the main one.
    eventBus = new Bus(ThreadEnforcer.ANY);
    gameTypeController = new GameTypeController();
  }

  public GameTypeDefinitionProvider getGameTypeDefinitionProvider() {
    return gameTypeDefinitionProvider;
  }

  @Override
  public void create() {
    Gdx.app.setLogLevel(Application.LOG_DEBUG);
    // Assets are created first, before any input listener, screen or game type is set up.
    Assets.create();
    // Screenshot and debug key listeners are added only on desktop builds.
    if (ApplicationTypeUtils.isDesktop()) {
      addScreenshotInputProcessor();
      GdxUtils.addInputProcessor(new DebugInputListener(this));
      GdxUtils.addInputProcessor(new ScreenDebugInputListener(screenController, SCREENS_BY_KEY));
    }
    // Links the controller to this game before initGameTypes registers the definitions with it.
    gameTypeController.setGame(this);
    log.debug("network connected= {}", adController.isNetworkConnected());
    // Without a network the banner is left as it is; it is not requested here.
    if (adController.isNetworkConnected()) {
      adController.showBanner();
    }
    initScreens();
    initGameTypes();
    // Runs after initScreens, so the loading screen's definition has already been added.
    setCurrentScreen(DGLoadingScreen.SCREEN_DEFINITION);
  }

  private void initScreens() {
    addScreens(ScreenDefinitionProviderImpl.INSTANCE.getScreenDefinitions());
  }

  private void initGameTypes() {
    for (GameTypeDefinition gameTypeDefinition : gameTypeDefinitionProvider.getGameTypeDefinitions()) {
      gameTypeController.addGameType(gameTypeDefinition);
    }
  }

  @Override
  public void resume() {
    // finishLoading blocks until every queued asset is loaded, so screens resumed by super.resume
    // find their assets in place.
    Assets.getAssetManager().finishLoading();
    super.resume();
  }

  @Override
  public void dispose() {
    log.debug("dispose called");
    // The base game is disposed before the shared assets.
    super.dispose();
    Assets.dispose();
  }
}
