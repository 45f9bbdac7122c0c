package com.galrifen.aio.command;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.behavior.action.FlipTopAction;
import com.galrifen.aio.behavior.action.MoveCardsAction;
import com.galrifen.aio.card.CardStack;

/**
 * Move cards from source to target {@link CardStack}
 * and flip the top card face up as part of the move.
 */
@Deprecated
public class MoveAndFlipTop extends BaseCommand implements ActionCommand
{
	private static final String TAG = MoveAndFlipTop.class.getSimpleName();

	private final CardStack from;
	private final CardStack to;
	private final int cardCount;
	private final boolean immediate;
	private boolean wasFaceUp;

	public MoveAndFlipTop(CardStack from, CardStack to, int cardCount, boolean immediate)
	{
		this.from = from;
		this.to = to;
		this.cardCount = cardCount;
		this.immediate = immediate;

		// Records the source's top card state at construction, for undo.
		if (!from.isEmpty())
			this.wasFaceUp = from.getTopCard().isFaceUp();
	}

	@Override
	public void execute()
	{
		if (!from.isEmpty())
		{
			// The source's top card is turned face up before the move, so it is among the moved
			// cards.
			if (!from.getTopCard().isFaceUp())
				from.flipTop();

			from.moveCardsTo(to, cardCount);
		}
	}

	@Override
	public boolean isImmediate()
	{
		return immediate;
	}

	@Override
	public Action createAction()
	{
		// The animated path flips the target's top card after 0.3 s, while execute flips the
		// source's top before moving.
		Action move = new MoveCardsAction(from, to, cardCount);
		Action flipTop = new FlipTopAction(to);
		return Actions.sequence(move, Actions.delay(0.3f, flipTop));
	}

	@Override
	public void undo()
	{
		// The moved cards are on the target, even when they were all the source had.
		if (!to.isEmpty())
		{
			to.moveCardsTo(from, cardCount);

			if (!wasFaceUp)
				from.flipTop();
		}
	}

	@Override
	public String toString()
	{
		return "MoveAndFlipTop{" +
				"from=" + from +
				", to=" + to +
				", cardCount=" + cardCount +
				", immediate=" + immediate +
				", wasFaceUp=" + wasFaceUp +
				'}';
	}
}
