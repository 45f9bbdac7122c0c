/*
 * Debug keyboard shortcut: while left Ctrl is held, releasing a key mapped in screensByKey
 * switches the controller to that key's screen. keyDown only records the press of left Ctrl and
 * keyUp its release. Both return false, so the events still reach other processors.
 */
package com.galrifen.util.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.ObjectMap;
import com.galrifen.util.logger.GdxLogger;

import java.beans.ConstructorProperties;

public class ScreenDebugInputListener extends InputAdapter {

	private static final GdxLogger log = new GdxLogger(
			ScreenDebugInputListener.class);

	private final ScreenController screenController;

	private final ObjectMap<Integer, ScreenDefinition> screensByKey;

	/**
	 * True between the press and release of left Ctrl.
	 */
	private boolean ctrl;

	@ConstructorProperties({ "screenController", "screensByKey" })
	public ScreenDebugInputListener(ScreenController screenController,
			ObjectMap<Integer, ScreenDefinition> screensByKey) {
		super();
		this.screenController = screenController;
		this.screensByKey = screensByKey;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.CONTROL_LEFT) {
			ctrl = true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		log.debug("keyUp keycode= {}", keycode);
		if (keycode == Keys.CONTROL_LEFT) {
			// Releasing Ctrl clears the flag before the lookup, so a mapping for CONTROL_LEFT
			// itself never navigates.
			ctrl = false;
		}
		// A null map disables switching. With F1 mapped, holding left Ctrl and then releasing F1
		// navigates, while F1 alone does not.
		if (screensByKey != null) {
			if (screensByKey.containsKey(keycode)) {
				if (ctrl) {
					ScreenDefinition screenDefinition = screensByKey
							.get(keycode);
					screenController.setCurrentScreen(screenDefinition);
				}
			}
		}
		return false;
	}
}
