/*
 * Static helpers for two-dimensional arrays; getRowCount reads array[0], so it needs at least one
 * inner array.
 */
package com.galrifen.util;

public class JojoArrayUtils {

	private JojoArrayUtils() {
	}

	public static <T> void shiftRowRight(T[][] array, int row) {
	}

	public static <T> void shiftRowLeft(T[][] array, int row) {
	}

	public static <T> int getColumnCount(T[][] array) {
		return array.length;
	}

	public static <T> int getRowCount(T[][] array) {
		return array[0].length;
	}

}
