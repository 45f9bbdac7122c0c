/*
 * Supplies a list of screen definitions in the shape GameBase.addScreens accepts.
 */
package com.galrifen.util.screen;

import java.util.List;

public interface ScreenDefinitionProvider {

	List<ScreenDefinition> getScreenDefinitions();

}
