/*
 * Shows a logo and an animated progress bar while all game assets load, then switches to the main
 * menu. show first loads the loading atlas synchronously so its images can be built, sets up a
 * stage on a fixed 1280x768 fitted world, and queues every descriptor from the provider. Each
 * frame, update advances loading one step, and draw eases the displayed fraction toward the real
 * progress and slides a cover image to reveal the bar. Once loading ends, 0.75 s of frame time
 * passes before Assets is initialized and the screen changes. resize sets the start position that
 * draw depends on.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galrifen.aio.assets.AssetDescriptorProviderImpl;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.assets.AssetDescriptorProvider;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenBase;
import com.galrifen.util.screen.ScreenDefinition;

public class DGLoadingScreen extends ScreenBase {
    private static final GdxLogger log = new GdxLogger(DGLoadingScreen.class);

    public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(DGLoadingScreen.class);

    private static final int DEFAULT_SCENE_WIDTH = 1280;
    private static final int DEFAULT_SCENE_HEIGHT = 768;

    private static final float DEFAULT_PROGRESS_BAR_WIDTH = 200f;
    private static final float DEFAULT_PROGRESS_BAR_HEIGHT = 80f;

    private final AssetDescriptorProvider assetDescriptorProvider = AssetDescriptorProviderImpl.INSTANCE;

    private Viewport viewport;
    private Stage stage;

    private Image logo;
    private Image loadingFrame;
    private Image loadingBarHidden;
    private Image screenBg;
    private Image loadingBg;
    private Actor loadingBar;

    /**
     * startX is the cover's x at 0%; endX is the distance it travels to reach 100%, not a
     * coordinate.
     */
    private float startX, endX;

    private float progress;
    private AssetManager assetManager;

    /**
     * Counted down only after loading completes, so the bar has time to fill before the screen
     * switches.
     */
    private float waitTime = 0.75f;
    /**
     * The fraction on display, eased toward progress each frame.
     */
    private float percent;

    @Override
    public void show() {
        assetManager = Assets.getAssetManager();

        assetManager.load(AssetDescriptors.LOADING);

        // Blocks until the loading atlas is ready, because the images below need its regions right
        // away.
        assetManager.finishLoading();

        Camera camera = new OrthographicCamera();

        // Centering the camera on the world puts world point (0,0) at the bottom-left corner.
        camera.position.set(DEFAULT_SCENE_WIDTH / 2f, DEFAULT_SCENE_HEIGHT / 2f, 0f);
        camera.update();

        viewport = new FitViewport(DEFAULT_SCENE_WIDTH, DEFAULT_SCENE_HEIGHT, camera);

        stage = new Stage(viewport);

        TextureAtlas textureAtlas = assetManager.get(AssetDescriptors.LOADING);

        logo = new Image(textureAtlas.findRegion("loading-logo"));
        loadingFrame = new Image(textureAtlas.findRegion("loading-frame"));
        loadingBarHidden = new Image(textureAtlas.findRegion("loading-bar-hidden"));
        screenBg = new Image(textureAtlas.findRegion("loading-bg"));
        loadingBg = new Image(textureAtlas.findRegion("loading-frame-bg"));
        loadingBar = new Image(textureAtlas.findRegion("loading-bar"));

        // Actors draw in the order added: background, bar, frame background, cover, frame, and
        // finally the logo on top.
        stage.addActor(screenBg);
        stage.addActor(loadingBar);
        stage.addActor(loadingBg);
        stage.addActor(loadingBarHidden);
        stage.addActor(loadingFrame);
        stage.addActor(logo);

        for(AssetDescriptor<?> assetDescriptor : assetDescriptorProvider.getDescriptors()) {
            assetManager.load(assetDescriptor);
        }

        // Lays out the images at once, since draw needs the startX that resize computes.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void render(float delta) {
        update(delta);

        GdxUtils.clearScreen();

        draw();
    }

    protected void update(float delta) {
        // Read before this frame's loading step, so the value shown trails by one frame.
        progress = assetManager.getProgress();

        // update keeps returning true after the queue empties, so waitTime keeps falling on each
        // later frame.
        if(assetManager.update()) {
            // At 60 fps, 0.75 s is about 45 frames after loading ends.
            waitTime -= delta;
            if(waitTime <= 0f) {
                afterLoadDone();
            }
        }
    }

    protected void draw() {
        // Moves 10% of the remaining gap per frame: heading from 0 toward 1 it shows 0.1, then
        // 0.19, then 0.271.
        percent = Interpolation.linear.apply(percent, progress, 0.1f);

        // At percent 0.5 the cover sits 220 units right of its start, and at 1 it sits 440 units
        // right.
        loadingBarHidden.setX(startX + endX * percent);
        loadingBg.setX(loadingBarHidden.getX() + 30);
        // The frame background trails the cover by 30 units and shrinks from 450 wide at 0% to 0
        // at 100%.
        loadingBg.setWidth(450 - 450 * percent);
        loadingBg.invalidate();

        stage.act();
        stage.draw();
    }

    private void afterLoadDone() {
        Assets.init();

        getScreenController().setCurrentScreen(MenuScreen.SCREEN_DEFINITION);
    }

    @Override
    public void resize(int screenWidth, int screenHeight) {
        viewport.update(screenWidth, screenHeight);

        float worldWidth = viewport.getWorldWidth();
        float worldHeight = viewport.getWorldHeight();

        screenBg.setSize(worldWidth, worldHeight);

        // The logo is centered horizontally and raised 100 units above center; the frame is
        // centered and lowered 200 units.
        logo.setX((worldWidth - logo.getWidth()) / 2f);
        logo.setY((worldHeight - logo.getHeight()) / 2f + 100);
        loadingFrame.setX((stage.getWidth() - loadingFrame.getWidth()) / 2f);
        loadingFrame.setY((stage.getHeight() - loadingFrame.getHeight()) / 2f - 200);
        // The bar and cover are placed by fixed offsets in world units from the frame.
        loadingBar.setX(loadingFrame.getX() + 15f);
        loadingBar.setY(loadingFrame.getY() + 5f);
        loadingBar.setHeight(49f);
        loadingBarHidden.setX(loadingBar.getX() + 35f);
        loadingBarHidden.setY(loadingBar.getY() - 3f);

        // Saved after layout so that draw can offset the cover from this base on every frame.
        startX = loadingBarHidden.getX();
        endX = 440f;

        loadingBg.setSize(450f, 50f);
        loadingBg.setX(loadingBarHidden.getX() + 30f);
        loadingBg.setY(loadingBarHidden.getY() + 3f);
    }

    @Override
    public void dispose() {
        // Only the stage is disposed here.
        stage.dispose();
    }
}
