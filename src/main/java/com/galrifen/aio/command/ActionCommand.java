package com.galrifen.aio.command;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Action commands encapsulate an {@link Action} in order for clients
 * to attach and add to the Scene as needed.
 */
@Deprecated
public interface ActionCommand
{
	/**
	 * Creates the {@link Action} needed to be added to
	 * the Scene by the actor client.
	 * <p>
	 * The action for this Command is retrieved and added
	 * to the actor by the client.
	 * </p>
	 *
	 * @return {@link Action} action to be added to scene.
	 */
	Action createAction();
}
