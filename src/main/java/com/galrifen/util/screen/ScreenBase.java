/*
 * Base for screens run by a ScreenController: it keeps the controller it is given and passes game
 * lookup and screen switching on to it.
 */
package com.galrifen.util.screen;

import com.badlogic.gdx.InputAdapter;

/**
 * Base of every screen: holds its ScreenController and leaves each Screen method empty for
 * subclasses to override. Extends InputAdapter so a screen can take input itself.
 */
public abstract class ScreenBase extends InputAdapter implements ControlledScreen {

	private ScreenController screenController;

	@Override
	public void postInit() {
	}

	@Override
	public ScreenController getScreenController() {
		return screenController;
	}

	@Override
	public void setScreenController(ScreenController screenController) {
		this.screenController = screenController;
	}

	public GameBase getGame() {
		// The controller is null until setScreenController runs, so both this method and
		// setCurrentScreen need it set first.
		return screenController.getGame();
	}

	public void setCurrentScreen(ScreenDefinition screenDefinition) {
		screenController.setCurrentScreen(screenDefinition);
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
