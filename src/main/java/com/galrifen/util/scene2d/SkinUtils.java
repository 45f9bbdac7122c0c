/*
 * Logs every resource registered in a scene2d Skin, grouped by resource type, by reading the
 * Skin's internal resource map through libGDX reflection. debugSkin catches a ReflectionException
 * and logs it as an error instead of letting it propagate. The inner method walks the outer map,
 * keyed by resource class, and each inner map of name to object, building one string for a single
 * debug log call.
 */
package com.galrifen.util.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.system.SystemUtils;

import lombok.NonNull;

public class SkinUtils {

	private static final GdxLogger log = new GdxLogger(SkinUtils.class);
	
	private static final String RESOURCES_FIELD_NAME = "resources";

	/**
	 * Only static helpers; no instances.
	 */
	private SkinUtils() {}

	public static void debugSkin(@NonNull Skin skin) {
		try {
			debugSkinInternal(skin);
		} catch (ReflectionException e) {
			log.error("Error debugSkin.", e);
		}
	}
	
	private static void debugSkinInternal(@NonNull Skin skin) throws ReflectionException {
		StringBuilder sb = new StringBuilder();
		String LS = SystemUtils.LINE_SEPARATOR;
		
		Class<? extends Skin> skinClass = skin.getClass();
		
		// Skin keeps its resources in a private field, read it via reflection
		Field resourcesField = ClassReflection.getDeclaredField(skinClass, RESOURCES_FIELD_NAME);
		// The field is private, so access must be granted before get, or the read fails with a
		// ReflectionException.
		resourcesField.setAccessible(true);
		// The field holds a map from resource class to a map of resource name to resource object;
		// the cast is unchecked.
		ObjectMap<Class, ObjectMap<String, Object>> resources = (ObjectMap<Class, ObjectMap<String, Object>>)resourcesField.get(skin);
		
		
		ObjectMap.Entries<Class, ObjectMap<String, Object>> iter = resources.iterator();
		while(iter.hasNext()) {
			ObjectMap.Entry<Class, ObjectMap<String, Object>> entry = iter.next();
			sb.append(entry.key).append(LS);
			// The tab written after the type line and after each entry indents the next entry
			// under its type heading.
			sb.append("\t");
			ObjectMap.Entries<String, Object> subIter = entry.value.iterator();
			while(subIter.hasNext()) {
				ObjectMap.Entry<String, Object> subEntry = subIter.next();
				sb.append(subEntry.key).append(" - ");
				sb.append(subEntry.value).append(LS);
				sb.append("\t");
			}
			sb.append(LS);
		}
		log.debug("Skin= {}", sb.toString());
	}
}
