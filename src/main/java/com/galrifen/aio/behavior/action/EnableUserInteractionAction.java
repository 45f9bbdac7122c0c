/*
 * Scene2d action that turns user interaction back on for its controller when it runs and finishes
 * in that same run; it is made only through create and can be placed in an action sequence at the
 * point where input should resume.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.galrifen.aio.game.controller.GameControllerBase;

public class EnableUserInteractionAction extends Action {

  private final GameControllerBase controller;

  private EnableUserInteractionAction(GameControllerBase controller) {
    this.controller = controller;
  }

  @Override
  public boolean act(float delta) {
    controller.enableUserInteraction();
    return true;
  }

  public static EnableUserInteractionAction create(GameControllerBase controller) {
    return new EnableUserInteractionAction(controller);
  }
}
