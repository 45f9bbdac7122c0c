/*
 * Hosts gameplay: each frame it advances the current game controller unless paused, clears the
 * screen and has the renderer draw. postInit must run before show, because it takes the
 * controllers and event bus from the game object and creates the renderer. While the screen is
 * shown, the renderer is registered on the event bus and the screen receives input; hide undoes
 * both. A touch release is converted from screen to stage coordinates and passed to the game
 * controller.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.math.Vector2;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.analytics.AnalyticsController;
import com.galrifen.aio.game.GameRenderer;
import com.galrifen.aio.game.type.common.GameTypeController;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenBase;
import com.galrifen.util.screen.ScreenDefinition;
import com.squareup.otto.Bus;

public class GameScreen extends ScreenBase {
    private static final GdxLogger log = new GdxLogger(GameScreen.class);

    public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(GameScreen.class);

    private GameTypeController gameTypeController;
    private AnalyticsController analyticsController;
    private GameRenderer renderer;
    private Bus eventBus;

    private boolean paused;

    @Override
    public void postInit() {
        AioSolitaireGame game = (AioSolitaireGame)getGame();
        gameTypeController = game.getGameTypeController();
        analyticsController = game.getAnalyticsController();

        renderer = new GameRenderer(gameTypeController);

        eventBus = game.getEventBus();
    }

    @Override
    public void show() {
        eventBus.register(renderer);
        // Clears the pause flag, so a screen hidden while paused starts updating again when shown.
        paused = false;

        renderer.show();

        analyticsController.trackScreen(GameScreen.class.getName());

        GdxUtils.addInputProcessor(this);
    }

    @Override
    public void resize(int width, int height) {
        renderer.resize(width, height);
    }

    @Override
    public void render(float delta) {
        // While paused the game state freezes, but the last state is still drawn every frame.
        if(!paused) {
            gameTypeController.getGameController().update(delta);
        }

        GdxUtils.clearScreen();

        renderer.render();
    }

    @Override
    public void hide() {
        GdxUtils.removeInputProcessor(this);

        renderer.hide();

        eventBus.unregister(renderer);
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void dispose() {
        log.debug("disposing renderer");
        renderer.dispose();
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        log.debug("screenX= {}, screenY= {}", screenX, screenY);

        Vector2 worldCoordinates = renderer.screenToStageCoordinates(screenX, screenY);

        log.debug("worldX= {}, worldY= {}", worldCoordinates.x, worldCoordinates.y);

        // Touches take effect on release, passed as world coordinates to the controller's
        // touchDown; returning true marks the event handled.
        gameTypeController.getGameController().touchDown(worldCoordinates.x, worldCoordinates.y);

        return true;
    }

}
