/*
 * Immutable pair of screen name and screen class; Lombok @Data adds getters, equals, hashCode and
 * toString. The one-argument constructor uses the class's simple name as the screen name.
 */
package com.galrifen.util.screen;

import java.beans.ConstructorProperties;

import lombok.Data;

@Data
public class ScreenDefinition {
	
	private final String screenName;
	private final Class<? extends ControlledScreen> screenClass;

	@ConstructorProperties({"screenName", "screenClass"})
	public ScreenDefinition(String screenName, Class<? extends ControlledScreen> screenClass) {
		this.screenName = screenName;
		this.screenClass = screenClass;
	}
	
	public ScreenDefinition(Class<? extends ControlledScreen> screenClass) {
		this.screenName = screenClass.getSimpleName();
		this.screenClass = screenClass;
	}

}
