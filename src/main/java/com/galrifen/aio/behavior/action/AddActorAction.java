/*
 * A reusable scene2d action whose target must be a Group; act adds the held actor to that group
 * and reports itself done on its first run.
 */
package com.galrifen.aio.behavior.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Adds an actor to the target group and finishes at once.
 */
public class AddActorAction extends Action {

  private Actor toAdd;

  public AddActorAction() {
  }

  public AddActorAction(Actor toAdd) {
    this.toAdd = toAdd;
  }

  public void setToAdd(Actor toAdd) {
    this.toAdd = toAdd;
  }

  @Override
  public boolean act(float delta) {
    ((Group) target).addActor(toAdd);
    // Done after a single run; it is never repeated.
    return true;
  }

  @Override
  public void reset() {
    super.reset();
    // Clears the actor so that a pooled instance keeps no reference to it.
    toAdd = null;
  }
}
