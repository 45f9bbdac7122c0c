/*
 * Draws one game screen each frame in layers: a background and text info through a y-down gui
 * camera, the card stacks through a stage in a world-unit fit viewport, a HUD stage in its own fit
 * viewport, and particle effects on top. resize keeps all three viewports matched to the same
 * window size, and each draw step applies its own viewport first because only one can be applied
 * at a time. Two @Subscribe methods take bus events: a card reaching a foundation starts a pooled
 * suit effect, and an actor action event queues an action on the game stage. show and hide add and
 * remove the HUD as an input processor, and dispose releases the stage, batch, HUD and shape
 * renderer.
 */
package com.galrifen.aio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.card.Suit;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.config.GameInfo;
import com.galrifen.aio.effects.EffectPools;
import com.galrifen.aio.event.ActorActionEvent;
import com.galrifen.aio.event.CardToFoundationEvent;
import com.galrifen.aio.game.type.common.GameTypeController;
import com.galrifen.aio.ui.Hud;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.scene2d.StageUtils;
import com.galrifen.util.viewport.ViewportUtils;
import com.squareup.otto.Subscribe;

public class GameRenderer implements Disposable {
  private static final GdxLogger log = new GdxLogger(GameRenderer.class);

  /**
   * toggle the drawing of the heads up display
   */
  private static final boolean DRAW_HUD = true;

  private Texture background;

  private final GameTypeController controller;

  /**
   * Running particle effects from EffectPools; each stays here until complete, then drawEffects
   * removes it and frees it back to its pool.
   */
  private final Array<ParticleEffectPool.PooledEffect> effects =
      new Array<ParticleEffectPool.PooledEffect>();

  /**
   * Holds the card stack actors added in init; drawn through gameViewport in world units.
   */
  private Stage gameStage;
  private Viewport gameViewport;

  /**
   * Y-down camera shared by the background, info text and effects, all laid out in
   * GameConfig.WIDTH by HEIGHT units.
   */
  private OrthographicCamera guiCamera;
  private Viewport guiViewport;

  private OrthographicCamera gameCamera;

  private SpriteBatch batch;
  private ShapeRenderer shapeRenderer;
  private GlyphLayout glyphLayout;
  private BitmapFont infoFont;
  /**
   * Built without a camera argument, so it gets its own camera, separate from the gui and game
   * cameras.
   */
  private Viewport hudViewport;
  private Hud hud;

  public GameRenderer(GameTypeController controller) {
    this.controller = controller;
    init();
  }

  private void init() {
    // load a background image
    background = Assets.get(AssetDescriptors.BACKGROUND);
    // setup font and glyph layout
    infoFont = Assets.get(AssetDescriptors.BAUHAUS_40);
    infoFont.getData().setScale(1.0f);
    glyphLayout = new GlyphLayout();

    // create the guiCamera with the y axis pointing down
    guiCamera = new OrthographicCamera();
    // Flips the y axis so the origin is top-left; drawInfo's TOP_PADDING offsets therefore measure
    // down from the top edge.
    guiCamera.setToOrtho(true);
    guiCamera.update();
    // create our viewport associated with the new camera
    guiViewport = new FitViewport(GameConfig.WIDTH, GameConfig.HEIGHT, guiCamera);

    // create the batch and shape renderer
    batch = new SpriteBatch();
    shapeRenderer = new ShapeRenderer();

    // setup the hud and the viewport
    hudViewport = new FitViewport(GameConfig.WIDTH, GameConfig.HEIGHT);
    hud = new Hud(controller);
    hud.setViewport(hudViewport);

    // create our camera and our viewport
    gameCamera = new OrthographicCamera();
    gameCamera.setToOrtho(true);
    gameCamera.update();

    // create our new viewport
    gameViewport = new FitViewport(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT);
    // Swaps in the y-down camera so the stage lays stacks out with y growing downward, like the
    // gui.
    gameViewport.setCamera(gameCamera);

    // create a stage object and hook up the viewport
    gameStage = new Stage();
    gameStage.setViewport(gameViewport);

    // add cardstacks to the stage
    StageUtils.addActors(gameStage, controller.getGameController().getStacksUnmodifiable());

    // force the camera and viewport to apply changes
    resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

    ViewportUtils.debugViewport(gameStage.getViewport());
  }

  /**
   * Must be paired with hide, which removes the same HUD processor.
   */
  public void show() {
    GdxUtils.addInputProcessor(hud);
  }

  /**
   * Order sets layering: each step paints over the ones before it, so effects appear above the HUD
   * and cards, and the background sits under all.
   */
  public void render() {
    drawBackground();
    drawGameStage();
    drawInfo();
    drawHud();
    drawEffects();
    drawGrid();
    drawOutline();
  }

  private void drawBackground() {
    guiViewport.apply();
    batch.setProjectionMatrix(guiCamera.combined);
    batch.begin();
    // Stretches the whole texture over the gui world; flipY is true because the y-down camera
    // would otherwise show it upside down.
    batch.draw(
        background,
        0,
        0,
        0,
        0,
        guiViewport.getWorldWidth(),
        guiViewport.getWorldHeight(),
        1,
        1,
        0,
        0,
        0,
        background.getWidth(),
        background.getHeight(),
        false,
        true);
    batch.end();
  }

  private void drawOutline() {
  }

  private void drawGameStage() {
    gameViewport.apply();
    // The no-argument act advances actors by the frame delta, capped by libGDX at 1/30 second.
    gameStage.act();
    gameStage.draw();
  }

  private void drawInfo() {
    guiViewport.apply();

    batch.setProjectionMatrix(guiCamera.combined);
    batch.begin();

    GameInfo info = GameInfo.INSTANCE;
    final String score = "Score: " + info.getScore();
    final String time = "Time: " + info.getTimeString();
    final String moves = "Moves: " + info.getMoves();
    final String game = "Game: " + info.getGameNumberString();

    // Used as the x margin from the side edges and the y offset from the top edge.
    final float TOP_PADDING = 40;
    // draw score top left
    glyphLayout.setText(infoFont, score);
    infoFont.draw(batch, glyphLayout, TOP_PADDING, TOP_PADDING);
    // draw time top center
    glyphLayout.setText(infoFont, time);
    // Centers the text: with a 1280-wide gui world and a 200-wide layout, x = (1280 - 200) / 2 =
    // 540.
    infoFont.draw(
        batch, glyphLayout, (guiViewport.getWorldWidth() - glyphLayout.width) / 2.0f, TOP_PADDING);
    // draw moves top right
    glyphLayout.setText(infoFont, moves);
    infoFont.draw(
        batch,
        glyphLayout,
        guiViewport.getWorldWidth() - glyphLayout.width - TOP_PADDING,
        TOP_PADDING);
    // draw game number bottom left
    glyphLayout.setText(infoFont, game);
    // Places the game number one text height plus half the padding above the bottom edge.
    infoFont.draw(
        batch,
        glyphLayout,
        TOP_PADDING,
        guiViewport.getWorldHeight() - glyphLayout.height - TOP_PADDING / 2.0f);

    // The win banner is centered across and placed two thirds of the way down the free height.
    if (controller.getGameController().isGameDone()) {
      glyphLayout.setText(infoFont, "YOU WON!");
      infoFont.draw(
          batch,
          glyphLayout,
          (guiViewport.getWorldWidth() - glyphLayout.width) / 2.0f,
          (guiViewport.getWorldHeight() - glyphLayout.height) / 3.0f * 2.0f);
    }
    batch.end();
  }

  private void drawHud() {
    if (DRAW_HUD) {
      hudViewport.apply();
      hud.act();
      hud.draw();
    }
  }

  private void drawGrid() {
  }

  private void drawEffects() {
    guiViewport.apply();
    batch.setProjectionMatrix(guiCamera.combined);
    batch.begin();
    // Backwards, so removing a completed effect skips none.
    for (int i = effects.size - 1; i >= 0; i--) {
      ParticleEffectPool.PooledEffect effect = effects.get(i);
      // This draw overload also advances the effect by the given delta before drawing it.
      effect.draw(batch, Gdx.graphics.getDeltaTime());
      if (effect.isComplete()) {
        effects.removeIndex(i);
        // Freed only after leaving the list, so no freed effect is drawn again.
        effect.free();
      }
    }
    batch.end();
  }

  public void resize(int width, int height) {
    log.debug("resize width= {}, height= {}", width, height);
    // Passing true centers each camera on its world, so all three viewports letterbox the same
    // way.
    gameViewport.update(width, height, true);
    hudViewport.update(width, height, true);
    guiViewport.update(width, height, true);
  }

  /**
   * Otto bus callback. It starts a suit effect at the target foundation's center, converted from
   * stage to screen to gui world coordinates, and keeps it in effects until complete.
   */
  @Subscribe
  public void tableauToFoundation(CardToFoundationEvent event) {
    log.debug("event= {}", event);

    Suit suit = event.getClickedCard().getFace().getSuit();
    log.debug(
        "foundation= {}, x= {}, y= {}",
        event.getFoundation(),
        event.getFoundation().getX(),
        event.getFoundation().getY());
    Vector2 worldCoordinates = event.getFoundation().getCenter();
    Vector2 screenCoordinates = gameStage.stageToScreenCoordinates(worldCoordinates);
    // Effects are drawn in the gui viewport.
    Vector2 guiCoordinates = guiViewport.unproject(screenCoordinates);

    // One pool per suit, so the effect matches the suit of the card that was moved.
    ParticleEffectPool.PooledEffect effect = EffectPools.INSTANCE.obtain(suit);
    effect.setPosition(guiCoordinates.x, guiCoordinates.y);
    effect.start();
    effects.add(effect);
  }

  @Subscribe
  public void actorAction(ActorActionEvent event) {
    log.debug("event= {}", event);
    // Queued actions run during gameStage.act in drawGameStage on later frames.
    gameStage.addAction(event.getAction());
  }

  public void hide() {
    GdxUtils.removeInputProcessor(hud);
  }

  @Override
  public void dispose() {
    log.debug("GameRenderer dispose()");
    gameStage.dispose();
    batch.dispose();
    hud.dispose();
    shapeRenderer.dispose();
  }

  public Vector2 screenToStageCoordinates(int screenX, int screenY) {
    // Maps a screen pixel, such as a touch point, into game stage world units.
    return gameStage.screenToStageCoordinates(new Vector2(screenX, screenY));
  }
}
