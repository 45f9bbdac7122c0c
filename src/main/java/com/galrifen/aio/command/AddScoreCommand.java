package com.galrifen.aio.command;

import com.galrifen.aio.config.GameInfo;

/**
 * Add or subtract from game score. Always performed immediately.
 */
@Deprecated
public class AddScoreCommand extends BaseCommand
{
	/**
	 * A negative value subtracts from the score.
	 */
	private final int score;

	public AddScoreCommand(int score)
	{
		this.score = score;
	}

	@Override
	public void execute()
	{
		GameInfo.INSTANCE.addScore(score);
	}

	/**
	 * The score stays as it is. undoLastMove applies its own penalty through a fresh command.
	 */
	@Override
	public void undo()
	{
		// nothing to undo here.
	}
}
