/*
 * Builds and runs the game screen. show creates the drawing tools, a y-down camera inside a
 * fixed-size fit viewport, and an Ashley engine filled by EntityFactory before the rendering and
 * user-controlled systems are added. Each frame, render clears the screen, updates the engine so
 * its systems run, then draws a debug grid over the result. The viewport is shared by resize, the
 * logging input processor and UserControlledSystem, so it must exist before any of them runs.
 * dispose releases the batch and shape renderer.
 */
package com.galrifen.ecs.freecell.screen;

import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.ecs.freecell.system.RenderingSystem;
import com.galrifen.ecs.freecell.system.UserControlledSystem;
import com.galrifen.ecs.freecell.util.EntityFactory;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenBase;
import com.galrifen.util.screen.ScreenDefinition;
import com.galrifen.util.viewport.ViewportUtils;

public class EcsGameScreen extends ScreenBase {

    private static final GdxLogger log = new GdxLogger(EcsGameScreen.class);

    public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(EcsGameScreen.class);

    private OrthographicCamera camera;
    private Viewport viewport;

    private boolean paused;
    private PooledEngine engine;

    private SpriteBatch batch;
    private Texture texture;

    private ShapeRenderer shapeRenderer;

    @Override
    public void show() {

        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        camera = new OrthographicCamera();
        // With y pointing down, entity y values such as EntityFactory's TOP_OFFSET count from the
        // top edge of the world.
        camera.setToOrtho(true); //y coords inverted
        camera.update();

        // World size comes from GameConfig; FitViewport scales it to the window while keeping its
        // aspect ratio, so the unused part of the window stays empty.
        viewport = new FitViewport(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT, camera);

        engine = new PooledEngine();
        EntityFactory entityFactory = new EntityFactory(engine);
        entityFactory.createGameEntities();

        engine.addSystem(new RenderingSystem(batch, camera));
        engine.addSystem(new UserControlledSystem(viewport));

        // call resize manually to update everything
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        ViewportUtils.debugViewport(viewport);

        // These handlers only log screen and unprojected world positions and return false, so they
        // never consume an event; stack selection is polled by UserControlledSystem instead.
        Gdx.input.setInputProcessor(new InputAdapter() {

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                Vector2 worldPos = viewport.unproject(new Vector2(screenX, screenY));
                log.debug("touchDown screenX= {}, screenY= {}", screenX, screenY);
                log.debug("touchDown worldX= {}, worldY= {}", worldPos.x, worldPos.y);
                return false;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                Vector2 worldPos = viewport.unproject(new Vector2(screenX, screenY));
                log.debug("touchUp screenX= {}, screenY= {}", screenX, screenY);
                log.debug("touchUp worldX= {}, worldY= {}", worldPos.x, worldPos.y);
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                Vector2 worldPos = viewport.unproject(new Vector2(screenX, screenY));
                log.debug("touchDragged screenX= {}, screenY= {}", screenX, screenY);
                log.debug("touchDragged worldX= {}, worldY= {}", worldPos.x, worldPos.y);
                return false;
            }
        });
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera on the world, so the world origin sits at the viewport's
        // corner; the viewport is created in show, so this cannot run before show.
        viewport.update(width, height, true);
    }

    @Override
    public void render(float delta) {
        GdxUtils.clearScreen();

        engine.update(delta);

        // Drawn after the engine update, so the grid lies over whatever the systems drew this
        // frame.
        ViewportUtils.drawGrid(viewport, shapeRenderer, 1);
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
        shapeRenderer.dispose();
        batch.dispose();
    }

}
