package com.galrifen.aio.command;

/**
 * The Command interface.
 */
@Deprecated
public interface Command
{
	void execute();

	/**
	 * Determines whether the method should be executed immediately or
	 * whether actions should be animated.
	 *
	 * @return true to execute immediately, otherwise false to animate
	 * when animations are turned on in settings.
	 */
	boolean isImmediate();

	/**
	 * Called by CommandManager.undoLastMove, newest command first.
	 */
	void undo();
}
