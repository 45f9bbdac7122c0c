package com.galrifen.util.logger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

/** A simple class to log the frames per second via GdxLogger */
public class GdxFPSLogger {
	private static final int ONE_SECOND = 1000000000; //nanoseconds
	private static final GdxLogger log = new GdxLogger(GdxFPSLogger.class);
	
	private long startTime;

	public GdxFPSLogger () {
		startTime = TimeUtils.nanoTime();
	}

	/** Logs the current frames per second at debug level, at most once per second. */
	public void log () {
		long elapsedNanos = TimeUtils.timeSinceNanos(startTime);
		// Strictly more than one second must pass. The timer then restarts from now, so calls
		// between samples cost only a time read.
		if (elapsedNanos > ONE_SECOND) {
			log.debug("fps= {}", Gdx.graphics.getFramesPerSecond());
			startTime = TimeUtils.nanoTime();
		}
	}
}
