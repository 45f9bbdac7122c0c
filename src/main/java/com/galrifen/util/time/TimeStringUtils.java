/*
 * Formats seconds as minutes:seconds and zero-pads seconds below ten, so 125.7 gives "2:05".
 */
package com.galrifen.util.time;

public class TimeStringUtils {

	private TimeStringUtils() {
	}

	public static String getTimeString(float time) {
		String separator = ":";
		int minutes = (int) (time / 60.0);
		int seconds = (int) (time - (minutes * 60));
		if (seconds < 10) {
			separator = separator + "0";
		}
		return minutes + separator + seconds;
	}
}
