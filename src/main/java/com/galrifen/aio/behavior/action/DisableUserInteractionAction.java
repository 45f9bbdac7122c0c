/*
 * Scene2d action that turns off user interaction on its controller when it runs and finishes in
 * that same run; it is made only through create and can be placed in an action sequence at the
 * point where input should stop.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.galrifen.aio.game.controller.GameControllerBase;

public class DisableUserInteractionAction extends Action {

  private final GameControllerBase controller;

  private DisableUserInteractionAction(GameControllerBase controller) {
    this.controller = controller;
  }

  @Override
  public boolean act(float delta) {
    controller.disableUserInteraction();
    return true;
  }

  public static DisableUserInteractionAction create(GameControllerBase controller) {
    return new DisableUserInteractionAction(controller);
  }
}
