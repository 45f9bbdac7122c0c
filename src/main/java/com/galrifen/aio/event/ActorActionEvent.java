/*
 * Wraps a scene2d Action; Lombok's NonNull makes the constructor reject null.
 */
package com.galrifen.aio.event;

import com.badlogic.gdx.scenes.scene2d.Action;

import lombok.Getter;
import lombok.NonNull;

public class ActorActionEvent {
	
	@Getter
	private final Action action;
	
	public ActorActionEvent(@NonNull Action action) {
		this.action = action;
	}
	
}
