/*
 * Lazy holder for one registered screen: it keeps the name, owning controller and class, and
 * creates the screen instance only on first access. getScreen loads on demand, so resize, resume,
 * show and render create the screen if needed, while pause and hide act only on a screen that is
 * already loaded. dispose, and unload through it, releases the instance and clears the flag, so
 * the next access builds a fresh one through reflection.
 */
package com.galrifen.util.screen;

import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.galrifen.util.logger.GdxLogger;

import java.beans.ConstructorProperties;

public class ScreenContext {
	
	private static final GdxLogger log = new GdxLogger(ScreenContext.class);
	
	private final String screenName;
	private final ScreenController screenController;
	private final Class<? extends ControlledScreen> screenClass;
	/**
	 * True exactly while screen holds a live instance.
	 */
	private boolean loaded;
	private ControlledScreen screen;

	@ConstructorProperties({"screenName", "screenController", "screenClass"})
	public ScreenContext(String screenName, ScreenController screenController, Class<? extends ControlledScreen> screenClass) {
		super();
		this.screenName = screenName;
		this.screenController = screenController;
		this.screenClass = screenClass;
	}

	@Override
	public String toString() {
		return "ScreenContext(screenName=" + getScreenName() + ")";
	}

	public String getScreenName() {
		return screenName;
	}

	public ScreenController getScreenController() {
		return screenController;
	}

	public Class<? extends ControlledScreen> getScreenClass() {
		return screenClass;
	}

	public boolean isLoaded() {
		return loaded;
	}
	
	public void resize(int width, int height) {
		getScreen().resize(width, height);
	}

	public void resume() {
		getScreen().resume();
	}

	public void pause() {
		// Guarded so pausing or hiding never creates a screen just to act on it.
		if(loaded) {
			getScreen().pause();
		}
	}
	
	/**
	 * Dispose of the screen if loaded; it is created again on next access.
	 */
	public void dispose() {
		if(loaded) {
			log.debug("disposing screen= {}", screenClass);
			getScreen().dispose();
			// Clearing both the flag and the reference makes the next getScreen create a new
			// instance.
			loaded = false;
			screen = null;
		}
	}

	public void show() {
		getScreen().show();
	}

	public void hide() {
		if(loaded) {
			getScreen().hide();
		}
	}

	public void render(float delta) {
		getScreen().render(delta);
	}
	
	public ControlledScreen getScreen() {
		load();
		return screen;
	}
	
	public void unload() {
		dispose();
	}
	
	private void load() {
		try {
			loadInternal();
		} catch (ReflectionException e) {
			// Reflection failures are rethrown unchecked, so the lifecycle methods above need no
			// throws clause.
			throw new RuntimeException("Unable to load screenName= " + screenName + " screenClazz= " + screenClass, e);
		}
	}

	/**
	 * Creation order: no-arg constructor, then controller injection, then postInit, so postInit
	 * can already use the controller. loaded is set only after postInit returns, so a failure
	 * leaves it false and the next access retries with a new instance.
	 */
	private void loadInternal() throws ReflectionException {
		if(!loaded) {
			long ts = System.currentTimeMillis();
			screen = ClassReflection.newInstance(screenClass);
			screen.setScreenController(screenController);
			screen.postInit();
			loaded = true;
			ts =  System.currentTimeMillis() - ts;
			log.debug("loading screen= {} took {} ms", screenClass, ts);
		}
	}
}
