/*
 * A libGDX Logger subclass that adds {}-style placeholders and writes each line through Gdx.app,
 * tagged with elapsed milliseconds, thread name, level and class name. Every public overload ends
 * in the private log method, either directly when an exception is passed or after
 * LogMessageFormatter has filled the placeholders. The level held by this logger filters first,
 * and the level of Gdx.app filters second.
 */
package com.galrifen.util.logger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.TimeUtils;

public class GdxLogger extends Logger {

	private static final String DEBUG_STRING = "DEBUG";
	private static final String INFO_STRING = "INFO";
	private static final String ERROR_STRING = "ERROR";
	/**
	 * Static, so every instance measures time from when this class was loaded.
	 */
	private static final long START_TIME = TimeUtils.millis(); //to start the milliseconds from 0
	private final String name;

	/**
	 * Starts at DEBUG, so that the app's log level alone decides until setLevel lowers it.
	 */
	public GdxLogger(Class<?> clazz) {
		super(clazz.getName(), DEBUG);
		name = clazz.getName();
	}

	@Override
	public void debug(final String message) {
		// An empty argument array sends the message through the formatter unchanged, so any braces
		// in it print as written.
		this.debug(message, new Object[0]);
	}

	@Override
	public void debug(final String message, final Exception exception) {
		// A call such as debug("x", e) with an Exception picks this overload over the varargs one,
		// because Java tries overloads without varargs first.
		log(DEBUG_STRING, message, exception);
	}
	
	@Override
	public void info(final String message) {
		this.info(message, new Object[0]);
	}
	
	@Override
	public void info(final String message, final Exception exception) {
		log(INFO_STRING, message, exception);
	}

	@Override
	public void error(final String message) {
		this.error(message, new Object[0]);
	}

	@Override
	public void error(final String message, final Throwable throwable) {
		log(ERROR_STRING, message, throwable);
	}

	public void debug(final String message, final Object...objects) {
		formatAndLog(DEBUG_STRING, message, objects);
	}

	public void info(final String message, final Object...objects) {
		formatAndLog(INFO_STRING, message, objects);
	}

	public void error(final String message, final Object...objects) {
		formatAndLog(ERROR_STRING, message, objects);
	}

	private String format(final String format, final Object... objects)  {
		return LogMessageFormatter.varArgsFormat(format, objects);
	}
	
	private void formatAndLog(String level, String format, final Object... objects) {
		final String message = this.format(format, objects);
		log(level, message, null);
	}

	/**
	 * Writes only at or below this logger's level, through the Gdx.app method of the same level,
	 * which checks the app's level. Example tag: "1520 [main] DEBUG com.foo.Bar".
	 */
	private void log(String level, String message, Throwable t) {
		// Any level string other than DEBUG or INFO maps to ERROR.
		final int logLevel = level.equals(DEBUG_STRING) ? DEBUG : level.equals(INFO_STRING) ? INFO : ERROR;
		// Example: after setLevel(INFO), a debug call has logLevel 3 against a level of 2 and
		// returns here.
		if (getLevel() < logLevel) {
			return;
		}
		final StringBuilder sb = new StringBuilder();
		sb.append(TimeUtils.timeSinceMillis(START_TIME));
		sb.append(" [");
		sb.append(Thread.currentThread().getName());
		sb.append("] ");
		sb.append(level);
		sb.append(" ");
		sb.append(name);

		if (logLevel == DEBUG) {
			if (t != null) {
				Gdx.app.debug(sb.toString(), message, t);
			} else {
				Gdx.app.debug(sb.toString(), message);
			}
		} else if (logLevel == INFO) {
			if (t != null) {
				Gdx.app.log(sb.toString(), message, t);
			} else {
				Gdx.app.log(sb.toString(), message);
			}
		} else if (t != null) {
			Gdx.app.error(sb.toString(), message, t);
		} else {
			Gdx.app.error(sb.toString(), message);
		}
	}

}
