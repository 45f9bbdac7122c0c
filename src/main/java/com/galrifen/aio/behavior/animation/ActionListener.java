/*
 * Callback handed a scene2d Action when one is added; marked deprecated.
 */
package com.galrifen.aio.behavior.animation;

import com.badlogic.gdx.scenes.scene2d.Action;

@Deprecated
public interface ActionListener {
  void actionAdded(Action action);
}
