package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Base for project actions that drive their own sub-actions.
 */
public abstract class ActionExt extends Action {
}
