/*
 * Abstract loading screen: on show it queues every descriptor from the provider into the
 * AssetManager, then each frame advances loading, clears the screen and draws a progress bar
 * centred in a fixed-size scene. Once the manager reports that all queued assets are loaded, the
 * optional afterLoadRunnable runs, and it runs again on every later frame this screen renders. The
 * scene size is the window size read once when the class is initialised, and a FitViewport scales
 * that scene into later window sizes.
 */
package com.galrifen.util.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.assets.AssetDescriptorProvider;
import com.galrifen.util.logger.GdxLogger;

public abstract class LoadingScreenBase extends ScreenBase  {

	private static final GdxLogger log = new GdxLogger(LoadingScreenBase.class);

	private static final float DEFAULT_PROGRESS_BAR_WIDTH = 200f;
	private static final float DEFAULT_PROGRESS_BAR_HEIGHT = 80f;
	/**
	 * Read during class initialisation, so Gdx.graphics must already exist when this class is
	 * first loaded; later window resizes don't change these values.
	 */
	private static final int DEFAULT_SCENE_WIDTH = Gdx.graphics.getWidth();
	private static final int DEFAULT_SCENE_HEIGHT = Gdx.graphics.getHeight();

	protected final AssetManager assetManager;
	protected final AssetDescriptorProvider assetDescriptorProvider;

	protected float progress;
	protected ShapeRenderer shapeRenderer;
	protected Viewport viewport;
	protected Camera camera;

	/**
	 * May stay null; loading then completes without any follow-up action.
	 */
	private Runnable afterLoadRunnable;

	public void setAfterLoadRunnable(Runnable afterLoadRunnable) {
		this.afterLoadRunnable = afterLoadRunnable;
	}

	protected LoadingScreenBase(AssetManager assetManager,
			AssetDescriptorProvider assetDescriptorProvider) {
		this.assetManager = assetManager;
		this.assetDescriptorProvider = assetDescriptorProvider;
	}

	@Override
	public void resize(int width, int height) {
		// Relies on the viewport created in show().
		viewport.update(width, height);
	}

	@Override
	public void show() {
		log.debug("show");

		camera = new OrthographicCamera();
		// Centres the camera on the scene so world (0,0) is the lower-left corner; e.g. an 800x600
		// window puts it at (400,300). Integer division drops half a pixel for odd sizes.
		camera.position.set(DEFAULT_SCENE_WIDTH / 2, DEFAULT_SCENE_HEIGHT / 2, 0);
		camera.update();

		// Each show builds a fresh camera and viewport sized to the fixed scene.
		viewport = new FitViewport(DEFAULT_SCENE_WIDTH, DEFAULT_SCENE_HEIGHT, camera);

		// One renderer serves every show; dispose() releases it.
		if (shapeRenderer == null) {
			shapeRenderer = new ShapeRenderer();
		}

		for (AssetDescriptor assetDescriptor : assetDescriptorProvider
				.getDescriptors()) {
			assetManager.load(assetDescriptor);
		}
	}

	@Override
	public void render(float delta) {
		// Updating before drawing makes the bar show this frame's progress.
		update();
		GdxUtils.clearScreen();
		draw();
	}

	protected void update() {
		// update() returns true once every queued asset is loaded; progress is not refreshed on
		// that frame, so it keeps the last value read before completion.
		if (assetManager.update()) {

			if (afterLoadRunnable != null) {
				afterLoadRunnable.run();
			}

		} else {
			// getProgress is a fraction from 0 to 1 and scales the bar width below.
			progress = assetManager.getProgress();
			log.debug("progress= {}", progress);
		}
	}

	protected void draw() {
		log.debug("draw");

		shapeRenderer.setProjectionMatrix(camera.combined);

		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.WHITE);
		// The origin is where a full bar would be centred, and only the width grows with progress;
		// e.g. in an 800x600 scene x = (800-200)/2 = 300, y = (600-80)/2 = 260, and at progress
		// 0.5 the width is 100.
		shapeRenderer.rect((DEFAULT_SCENE_WIDTH - DEFAULT_PROGRESS_BAR_WIDTH) / 2f,
				(DEFAULT_SCENE_HEIGHT - DEFAULT_PROGRESS_BAR_HEIGHT) / 2f, progress * DEFAULT_PROGRESS_BAR_WIDTH,
				DEFAULT_PROGRESS_BAR_HEIGHT);
		shapeRenderer.end();

		shapeRenderer.begin(ShapeType.Line);
		// Fixed 100x100 outline near the lower-left corner, drawn in the colour set last, white.
		shapeRenderer.rect(10, 10, 100, 100);
		shapeRenderer.end();

	}

	@Override
	public void dispose() {
		shapeRenderer.dispose();
	}
}
