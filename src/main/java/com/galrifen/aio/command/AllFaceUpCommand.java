package com.galrifen.aio.command;

import com.galrifen.aio.card.CardStack;

/**
 * Set all cards face up or down for the specified {@link CardStack}.
 * performed immediately.
 *
 * @see FaceUpCommand
 */
@Deprecated
public class AllFaceUpCommand extends BaseCommand
{
	private final CardStack cardStack;
	private final boolean faceUp;

	public AllFaceUpCommand(CardStack cardStack, boolean faceUp)
	{
		this.cardStack = cardStack;
		this.faceUp = faceUp;
	}

	/**
	 * set the CardStack to all face up or down.
	 */
	@Override
	public void execute()
	{
		cardStack.setAllFaceUp(faceUp);
	}

	/**
	 * Applies the opposite state to every card. A stack that had mixed faces does not return to
	 * its earlier mix.
	 */
	@Override
	public void undo()
	{
		cardStack.setAllFaceUp(!faceUp);
	}

	@Override
	public String toString()
	{
		return "AllFaceUpCommand{" +
				"cardStack=" + cardStack +
				", faceUp=" + faceUp +
				'}';
	}
}
