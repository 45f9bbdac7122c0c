/*
 * Controls logging levels at two scopes: the app-wide level held by Gdx.app, and the level of a
 * single object's logger, reached by reflection on a field named "log" in the object's runtime
 * class. setLogLevel changes the Logger already held in that field, while setGdxLogger replaces it
 * with a new GdxLogger tagged with the object's class. Both report success at info level and
 * failure at error level.
 */
package com.galrifen.util.logger;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;

import lombok.NonNull;

/** Gdx log utils to handle log level and stuff */
public class GdxLogUtils {

	private static final String LOG_FIELD_NAME = "log";
	private static final int DEFAULT_LOG_LEVEL = Application.LOG_DEBUG;
	private static final String TAG = GdxLogUtils.class.getName();

	private GdxLogUtils() {
	}

	public static void setDebugAppLogLevel() {
		setAppLogLevel(DEFAULT_LOG_LEVEL);
	}

	public static void setAppLogLevel(int appLogLevel) {
		Gdx.app.setLogLevel(appLogLevel);
	}

	public static int getAppLogLevel() {
		return Gdx.app.getLogLevel();
	}

	/**
	 * True when the app logs at this level. With the app at LOG_DEBUG (3), isLevelEnabled(LOG_INFO)
	 * (2) returns true.
	 */
	public static boolean isLevelEnabled(int logLevel) {
		return getAppLogLevel() >= logLevel;
	}

	public static void setLogLevelDebug(@NonNull Object object) {
		setLogLevel(object, Application.LOG_DEBUG);
	}

	public static void setLogLevel(@NonNull Object object, int level) {
		try {
			// getDeclaredField looks only at the object's own class, not its superclasses; a
			// missing field, or one that does not hold a Logger, ends in the catch block.
			Field field = ClassReflection.getDeclaredField(object.getClass(), LOG_FIELD_NAME);
			field.setAccessible(true);
			Logger managerLogger = (Logger)field.get(object);
			managerLogger.setLevel(level);
			Gdx.app.log(TAG, "successfully set level on object= " + object);
		} catch (Exception e) {
			// Failures are logged and printed but not rethrown, so the caller gets no exception
			// back.
			Gdx.app.error(TAG, "could not set log level on object= " + object, e);
			e.printStackTrace();
		}

	}

	public static void setGdxLoggerDebug(@NonNull Object object) {
		setGdxLogger(object, Application.LOG_DEBUG);
	}

	public static void setGdxLogger(@NonNull Object object, int level) {
		try {
			Field field = ClassReflection.getDeclaredField(object.getClass(), LOG_FIELD_NAME);
			field.setAccessible(true);
			GdxLogger logger = new GdxLogger(object.getClass());
			logger.setLevel(level);
			field.set(object, logger);
			Gdx.app.log(TAG, "successfully set level on object= " + object);
		} catch (Exception e) {
			Gdx.app.error(TAG, "could not set log level on object= " + object, e);
			e.printStackTrace();
		}

	}
}
