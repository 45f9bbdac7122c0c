package com.galrifen.aio.command;

import com.galrifen.aio.card.CardStack;

import java.util.ArrayList;
import java.util.List;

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
	/**
	 * Each card's face-up state before execute, bottom to top, for undo.
	 */
	private List<Boolean> wasFaceUp = new ArrayList<>();

	public FaceUpCommand(CardStack cardStack, boolean faceUp, int count)
	{
		this.cardStack = cardStack;
		this.faceUp = faceUp;
		this.count = count;
	}

	@Override
	public void execute()
	{
		wasFaceUp = cardStack.getFaceUpStates();
		cardStack.setFaceUp(faceUp, count);
	}

	/**
	 * Gives each card back the state it had before execute.
	 */
	@Override
	public void undo()
	{
		cardStack.setFaceUpStates(wasFaceUp);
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
