/*
 * Registry and navigator of screens keyed by name. Each addScreen wraps a class in a
 * ScreenContext, and setCurrentScreen hides the previous current screen and shows the requested
 * one. Lifecycle calls from the game go only to the current screen, and each does nothing while no
 * screen is current. Contexts create screens lazily, so a hidden screen stays loaded until it is
 * disposed.
 */
package com.galrifen.util.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.galrifen.util.logger.GdxLogger;

public class ScreenController {

	private static final GdxLogger log = new GdxLogger(ScreenController.class);

	/**
	 * Names are unique keys; adding a name again replaces the earlier context.
	 */
	private final ObjectMap<String, ScreenContext> screens = new ObjectMap<String, ScreenContext>();
	protected ScreenContext currentScreen;
	protected GameBase game;
	
	public ScreenContext getCurrentScreen() {
		return currentScreen;
	}

	public void setGame(GameBase game) {
		this.game = game;
	}

	public GameBase getGame() {
		return game;
	}

	public ScreenContext setCurrentScreen(ScreenDefinition screenDefinition) {
		return setCurrentScreen(screenDefinition.getScreenName());
	}

	public ScreenContext setCurrentScreen(String screenName) {
		// A null or empty name is rejected before lookup, and an unknown name after it.
		if (screenName == null || screenName.length() == 0) {
			throw new IllegalArgumentException("screenName is required.");
		}
		ScreenContext requested = screens.get(screenName);
		if (requested == null) {
			throw new IllegalArgumentException(
					"could not find screen with name= " + screenName);
		}
		log.debug("navigating from= {}, to= {}", currentScreen, requested);
		if (isCurrentScreenNotNull()) {
			// The old screen is hidden before the switch; choosing the current screen again hides
			// and then re-shows it.
			currentScreen.hide();
		}
		
		// Assigned before show, so during show getCurrentScreen already returns the new screen.
		currentScreen = requested;
		
		requested.show();

		return requested;
	}
	public ScreenContext getScreen(ScreenDefinition screenDefinition) {
		ScreenContext ret =  screens.get(screenDefinition.getScreenName());
		if (ret == null) {
			throw new IllegalArgumentException(
					"could not find screen def= " + screenDefinition);
		}
		return ret;
	}

	public void addScreen(String screenName,
			Class<? extends ControlledScreen> screenClass) {

		ScreenContext context = new ScreenContext(screenName, this, screenClass);

		screens.put(screenName, context);
	}

	public void resize(int width, int height) {
		if (isCurrentScreenNotNull()) {
			currentScreen.resize(width, height);
		}
	}

	public void render() {
		if (isCurrentScreenNotNull()) {
			// The frame's delta comes from Gdx.graphics, in seconds.
			currentScreen.render(Gdx.graphics.getDeltaTime());
		}
	}

	public void pause() {
		if (isCurrentScreenNotNull()) {
			currentScreen.pause();
		}
	}

	public void resume() {
		if (isCurrentScreenNotNull()) {
			currentScreen.resume();
		}
	}

	/**
	 * Dispose of all loaded screens.
	 */
	public void dispose() {
		// The current screen is disposed first; when the loop below reaches it again, its dispose
		// does nothing because its context is no longer loaded.
		if (isCurrentScreenNotNull()) {
			currentScreen.dispose();
		}
		
		for (String key : screens.keys()) {
			ScreenContext screenContext = screens.get(key);
			screenContext.dispose();
		}
		
	}

	private boolean isCurrentScreenNotNull() {
		return currentScreen != null;
	}

}
