/*
 * Logs every element of an iterable at debug level, with a label, the element's string form and
 * its runtime class.
 */
package com.galrifen.util.debug;

import com.galrifen.util.logger.GdxLogger;

import lombok.NonNull;

public class DebugUtils {

	private static final String DEFAULT_LABEL = "element";
	private static final GdxLogger log = new GdxLogger(DebugUtils.class);

	private DebugUtils() {
	}

	public static <T> void debugIterable(String label, @NonNull Iterable<T> iterable) {
		for (T element : iterable) {
			// A null element makes element.toString() throw NullPointerException.
			log.debug("{} {}, type= {}", label, element.toString(), element.getClass());
		}
	}

	public static <T> void debugIterable(@NonNull Iterable<T> iterable) {
		DebugUtils.debugIterable(DEFAULT_LABEL, iterable);
	}

}
