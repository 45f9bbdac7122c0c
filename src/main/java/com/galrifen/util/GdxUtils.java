/*
 * Provides two libGDX helpers: clearing the color buffer to a color, and keeping one
 * InputMultiplexer installed as the app's input processor so that several processors can be added
 * and removed separately. The add, remove and debug methods all read Gdx.input's current
 * processor, and add creates and installs the multiplexer on first use.
 */
package com.galrifen.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.galrifen.util.logger.GdxLogger;

import lombok.NonNull;

public class GdxUtils {

	private static final GdxLogger log = new GdxLogger(GdxUtils.class);

	public static void clearScreen() {
		GdxUtils.clearScreen(Color.BLACK);
	}

	/**
	 * Sets the GL clear color, then clears only the color buffer; depth and stencil buffers are
	 * left as they are.
	 */
	public static void clearScreen(@NonNull final Color color) {
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public static void addInputProcessor(@NonNull final InputProcessor processor) {
		log.debug("addInputProcessor= {}", processor);
		InputProcessor mainProcessor = Gdx.input.getInputProcessor();
		final InputMultiplexer multiplexer;
		// Any processor already installed must be an InputMultiplexer, or the cast below throws
		// ClassCastException.
		if (mainProcessor == null) {
			multiplexer = new InputMultiplexer();
			Gdx.input.setInputProcessor(multiplexer);
		} else {
			multiplexer = (InputMultiplexer)mainProcessor;
		}
		// Compares by identity, so the same instance passed twice is added only once.
		if (!multiplexer.getProcessors().contains(processor, true)) {
			multiplexer.addProcessor(processor);
		}
	}

	public static void debugInputProcessor() {
		InputProcessor mainProcessor = Gdx.input.getInputProcessor();
		log.debug("mainProcessor= {}", mainProcessor);
		if (mainProcessor != null && mainProcessor instanceof InputMultiplexer) {
			final InputMultiplexer multiplexer = (InputMultiplexer)mainProcessor;
			for (final InputProcessor processor : multiplexer.getProcessors()) {
				log.debug("processors= {}", processor);
			}
		}
	}

	public static void removeInputProcessor(@NonNull final InputProcessor toRemove) {
		log.debug("removeInputProcessor= {}", toRemove);
		InputProcessor mainProcessor = Gdx.input.getInputProcessor();
		if (mainProcessor != null) {
			InputMultiplexer multiplexer = (InputMultiplexer)mainProcessor;
			multiplexer.removeProcessor(toRemove);
		}
	}

}
