package com.galrifen.util.application;

/**
 * Static holder with no members; the private constructor blocks instances.
 */
public class ApplicationUtils {

	private ApplicationUtils() {
	}

}
