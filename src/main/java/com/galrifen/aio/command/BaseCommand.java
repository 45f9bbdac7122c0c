package com.galrifen.aio.command;

/**
 * Base implementation of the command, executed immediately by default.
 */
@Deprecated
public abstract class BaseCommand implements Command
{
	/**
	 * Commands that animate must override this to return false. Otherwise CommandManager.execute
	 * always runs them directly.
	 */
	@Override
	public boolean isImmediate()
	{
		return true;
	}

}
