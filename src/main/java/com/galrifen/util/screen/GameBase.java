/*
 * Base libGDX application listener that owns one ScreenController and forwards each lifecycle
 * callback (resize, render, pause, resume, dispose) to it, so the controller's current screen
 * receives them. The constructor links the controller back to this game, so code holding the
 * controller can reach the game. Subclasses register screens, by definition or by name and class,
 * and then select one with setCurrentScreen. A name has to be registered before it is selected, or
 * the controller rejects it.
 */
package com.galrifen.util.screen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.system.ScreenshotUtils;

import java.util.List;

public abstract class GameBase implements ApplicationListener {
	
	private static final GdxLogger log = new GdxLogger(GameBase.class);
	
	/**
	 * Created with the game and never replaced, so every screen shares this one controller.
	 */
	protected final ScreenController screenController = new ScreenController();

	protected GameBase() {
		screenController.setGame(this);
	}

	public ScreenController getScreenController() {
		return screenController;
	}

	public void setCurrentScreen(ScreenDefinition screenDefinition) {
		screenController.setCurrentScreen(screenDefinition.getScreenName());
	}
	
	public void setCurrentScreen(String screenName) {
		screenController.setCurrentScreen(screenName);
	}
	
	public void addScreens(List<ScreenDefinition> screens) {
		// A null list is rejected. Definitions are registered in list order, so a name that
		// repeats later replaces the earlier registration.
		if(screens == null) {
			throw new IllegalArgumentException("screens cant be null");
		}
		for (ScreenDefinition definition : screens) {
			log.debug("adding screen= {}", definition);
			addScreen(definition);
		}
	}
	
	public void addScreen(ScreenDefinition screenDefinition) {
		addScreen(screenDefinition.getScreenName(), screenDefinition.getScreenClass());
	}

	public void addScreen(String screenName, Class<? extends ControlledScreen> screenClass) {
		screenController.addScreen(screenName, screenClass);
	}
	
	public ScreenContext getCurrentScreen() {
		return screenController.getCurrentScreen();
	}

	@Override
	public void resize(int width, int height) {
		screenController.resize(width, height);
	}

	@Override
	public void render() {
		screenController.render();
	}

	@Override
	public void pause() {
		screenController.pause();
	}

	@Override
	public void resume() {
		screenController.resume();
	}

	@Override
	public void dispose() {
		screenController.dispose();
	}
	
	/**
	 * Add screenshot input processor to take screenshot when F5 is released.
	 */
	protected void addScreenshotInputProcessor() {
		GdxUtils.addInputProcessor(new InputAdapter() {

			@Override
			public boolean keyUp(int keycode) {
				if (keycode == Keys.F5) {
					ScreenshotUtils.takeScreenshot();
				}

				// Returning false reports F5 as unhandled, so other input processors still receive
				// the event.
				return false;
			}
		});
	}
}
