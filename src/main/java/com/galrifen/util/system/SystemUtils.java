/*
 * Exposes the JVM line separator as a constant, read once from system properties when the class
 * loads.
 */
package com.galrifen.util.system;

public class SystemUtils {

    private SystemUtils() {
    }

    public static final String LINE_SEPARATOR = getSystemProperty("line.separator");

    private static String getSystemProperty(String property) {
        return System.getProperty(property);
    }

}
