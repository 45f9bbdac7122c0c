package com.galrifen.aio.command;

import com.galrifen.aio.card.CardStack;

/**
 * Set count cards face up or down for the specified {@link CardStack}.
 * performed immediately.
 *
 * @see AllFaceUpCommand
 */
@Deprecated
public class FaceUpCommand extends BaseCommand
{
	private final CardStack cardStack;
	private final boolean faceUp;
	private final int count;

	public FaceUpCommand(CardStack cardStack, boolean faceUp, int count)
	{
		this.cardStack = cardStack;
		this.faceUp = faceUp;
		this.count = count;
	}

	@Override
	public void execute()
	{
		cardStack.setFaceUp(faceUp, count);
	}

	/**
	 * Applies the opposite state to the same count, whatever those cards were before execute.
	 */
	@Override
	public void undo()
	{
		cardStack.setFaceUp(!faceUp, count);
	}

	@Override
	public String toString()
	{
		return "FaceUpCommand{" +
				"cardStack=" + cardStack +
				", faceUp=" + faceUp +
				", count=" + count +
				'}';
	}
}
