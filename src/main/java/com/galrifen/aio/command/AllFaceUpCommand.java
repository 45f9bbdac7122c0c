package com.galrifen.aio.command;

import com.galrifen.aio.card.CardStack;

import java.util.ArrayList;
import java.util.List;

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
	/**
	 * Each card's face-up state before execute, bottom to top, for undo.
	 */
	private List<Boolean> wasFaceUp = new ArrayList<>();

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
		wasFaceUp = cardStack.getFaceUpStates();
		cardStack.setAllFaceUp(faceUp);
	}

	/**
	 * Gives each card back the state it had before execute, so a mixed stack gets its mix back.
	 */
	@Override
	public void undo()
	{
		cardStack.setFaceUpStates(wasFaceUp);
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
