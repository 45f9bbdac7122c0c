/*
 * Declares one method that returns an object's text for display.
 */
package com.galrifen.util.format;

public interface Displayable {

	String getDisplayValue();

}
