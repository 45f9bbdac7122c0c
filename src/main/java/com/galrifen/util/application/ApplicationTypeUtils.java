/*
 * Tells which backend is running by comparing Gdx.app.getType(), so every check needs a started
 * application; isNotDesktop is simply the negation of isDesktop.
 */
package com.galrifen.util.application;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

/**
 * Static checks of the running application type; the private constructor blocks instances.
 */
public class ApplicationTypeUtils {

	private ApplicationTypeUtils() {
	}

	public static boolean isDesktop() {
		return Gdx.app.getType() == ApplicationType.Desktop;
	}

	public static boolean isNotDesktop() {
		return !isDesktop();
	}

	public static boolean isAndroid() {
		return Gdx.app.getType() == ApplicationType.Android;
	}

}
