/*
 * Base class for menu screens, each built as a scene2d stage around one root actor that the
 * subclass supplies through createRoot. show fetches the analytics and play services controllers
 * and reports the screen. It then creates a new viewport, batch and stage, registers the stage for
 * input and adds the root. render clears the screen, updates the stage and draws it. hide removes
 * the stage from input, and dispose frees the batch and stage.
 */
package com.galrifen.aio.screen.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.achievements.PlayServicesController;
import com.galrifen.aio.analytics.AnalyticsController;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenBase;

public abstract class BaseMenuScreen extends ScreenBase {

    private static final GdxLogger log = new GdxLogger(BaseMenuScreen.class);

    /**
     * Cell spacing that subclasses use between widgets.
     */
    protected static final int SPACING = 10;

    protected SpriteBatch batch;
    protected Viewport viewport;
    protected Stage stage;
    protected Skin skin;

    protected AnalyticsController analyticsController;
    protected PlayServicesController playServicesController;

    @Override
    public void show() {
        AioSolitaireGame game = (AioSolitaireGame) getGame();
        this.analyticsController = game.getAnalyticsController();
        this.playServicesController = game.getPlayServicesController();
        // Uses the runtime class name, so each subclass is tracked under its own name.
        analyticsController.trackScreen(getClass().getName());
        // FitViewport keeps the GameConfig world size and its aspect ratio at every window size,
        // with bars where the window shape differs.
        viewport = new FitViewport(GameConfig.WIDTH, GameConfig.HEIGHT);
        batch = new SpriteBatch();
        stage = new Stage(viewport, batch);
        skin = Assets.get(AssetDescriptors.DEFAULT_SKIN);
        // hide removes this same stage, so a hidden screen stops getting input.
        GdxUtils.addInputProcessor(stage);
        stage.clear();
        stage.addActor(createRoot());
    }

    @Override
    public void render(float delta) {
        GdxUtils.clearScreen();
        // Actions update before drawing, so each frame shows their current state.
        stage.act();
        stage.draw();
    }

    @Override
    public void hide() {
        GdxUtils.removeInputProcessor(stage);
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    @Override
    public void dispose() {
        log.debug("disposing");
        batch.dispose();
        stage.dispose();
    }

    protected abstract Actor createRoot();
}
