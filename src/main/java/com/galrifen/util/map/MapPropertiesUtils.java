/*
 * Dumps libGDX map properties to the debug log as one block of key=value lines, and offers a
 * deprecated lookup that reads a property as a string and parses it into an Integer or a Double
 * when asked. The one-argument debug passes a null label to the two-argument form.
 */
package com.galrifen.util.map;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.utils.StringBuilder;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.system.SystemUtils;

import java.util.Iterator;

import lombok.NonNull;

public class MapPropertiesUtils {

	private static final GdxLogger log = new GdxLogger(MapPropertiesUtils.class);
	private static final String LS = SystemUtils.LINE_SEPARATOR;

	public static void debug(@NonNull MapProperties mapProperties) {
		debug(null, mapProperties);
	}

	public static void debug(String label, @NonNull MapProperties mapProperties) {
		StringBuilder sb = new StringBuilder();
		// A null label becomes empty, so the block always opens with a label line; e.g. label
		// "layer" gives "layer" + LS, then one "key=value" line per key.
		if (label == null) {
			label = "";
		}
		label = label + LS;
		sb.append(label);
		Iterator<String> keyIter = mapProperties.getKeys();
		while (keyIter.hasNext()) {
			String key = keyIter.next();
			Object value = mapProperties.get(key);
			String line = key + "=" + value + LS;
			sb.append(line);
		}
		log.debug(sb.toString());
	}

	@Deprecated
	public static <T> T get(MapProperties mapProperties, String key,
			Class<T> clazz) {
		String s = mapProperties.get(key, String.class);

		Object o = s;
		// The value is always fetched as a String and returned unparsed for other target classes;
		// e.g. "12" with Integer.class gives 12. Because isAssignableFrom is used, a supertype
		// target such as Number or Object also takes the Integer branch, which is tested first.
		if (clazz.isAssignableFrom(Integer.class)) {
			o = new Integer(s);
		} else if (clazz.isAssignableFrom(Double.class)) {
			o = new Double(s);
		}

		return (T) o;
	}

}
