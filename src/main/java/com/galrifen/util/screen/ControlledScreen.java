package com.galrifen.util.screen;

import com.badlogic.gdx.Screen;

/**
 * Implementations are created by reflection, so they need a public no-argument constructor.
 */
public interface ControlledScreen extends Screen {
	
	/**
	 * Called once after the screen is created and its controller is set.
	 */
	void postInit();
	
	ScreenController getScreenController();
	
	void setScreenController(ScreenController screenController);
}
