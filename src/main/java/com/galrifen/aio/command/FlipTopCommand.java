package com.galrifen.aio.command;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.galrifen.aio.behavior.action.FlipTopAction;
import com.galrifen.aio.card.CardStack;

/**
 * a flip top command is used to flip the topmost card in a {@link CardStack}
 * when it is face down.
 */
@Deprecated
public class FlipTopCommand extends BaseCommand implements ActionCommand
{
	private static final String TAG = FlipTopCommand.class.getSimpleName();

	private final CardStack stack;
	private boolean wasFaceUp;

	/**
	 * wasFaceUp is captured at construction, so the command must be built just before it runs. An
	 * empty stack leaves it false.
	 */
	public FlipTopCommand(CardStack stack)
	{
		this.stack = stack;

		if (!stack.isEmpty())
			this.wasFaceUp = stack.getTopCard().isFaceUp();
	}

	@Override
	public void execute()
	{
		// Only a face-down top card is flipped, so a repeated execute does nothing.
		if (!stack.isEmpty() && !stack.getTopCard().isFaceUp())
			stack.flipTop();
	}

	@Override
	public boolean isImmediate()
	{
		return false;
	}

	/**
	 * The animated path flips through FlipTopAction instead of execute.
	 */
	@Override
	public Action createAction()
	{
		return new FlipTopAction(stack);
	}

	@Override
	public void undo()
	{
		// Flipping again turns a top card that was originally face down back over. An empty stack
		// is left alone.
		if (!stack.isEmpty())
		{
			// if the last card was originally faceUp then do nothing.
			// if the last card was originally facedown then flipTop() the stack.
			if (!wasFaceUp)
				stack.flipTop();
		}
	}

	@Override
	public String toString()
	{
		return "FlipTopCommand{" +
				"stack=" + stack +
				", wasFaceUp=" + wasFaceUp +
				'}';
	}
}
