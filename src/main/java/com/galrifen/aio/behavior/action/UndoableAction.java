/*
 * Base for scene2d actions whose card moves can be undone through `reverse`.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class UndoableAction extends Action {

  public abstract void reverse();
}
