package com.galrifen.aio.behavior.action;

/**
 * Marks an action as a player move: it counts on the move counter and ends an undo step.
 */
public interface MoveAction {
}
