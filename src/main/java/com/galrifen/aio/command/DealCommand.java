/*
 * Deals the stock onto the tableaux as a triangle: tableau k receives k+1 cards, and its last card
 * was flipped on the stock just before the move. execute moves the cards at once. createAction
 * builds the same moves as a SequenceAction, which CommandManager hands to its listener because
 * isImmediate returns false.
 */
package com.galrifen.aio.command;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.galrifen.aio.behavior.action.MoveCardsAction;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GameInfo;

import java.util.List;

/**
 * Deals cards from the stock onto the tableaux using {@link CardStack#moveCardsTo(CardStack, int)},
 * flipping the first card dealt to each tableau face up.
 */
@Deprecated
public class DealCommand extends BaseCommand implements ActionCommand
{
	private final CardStack stock;
	private final List<CardStack> tableaux;

	public DealCommand(CardStack stock, List<CardStack> toStacks)
	{
		this.stock = stock;
		this.tableaux = toStacks;
	}

	@Override
	public Action createAction()
	{
		SequenceAction sequence = Actions.sequence();

		// In round i, tableau i gets its final card and each later tableau gets one more. With 7
		// tableaux this deals 7+6+...+1 = 28 cards.
		for (int i = 0; i < tableaux.size(); i++)
		{
			// This flip runs while the sequence is built, not when the action plays. Only the
			// moves and the reset are deferred.
			stock.flipTop();
			MoveCardsAction move = MoveCardsAction.create(stock, tableaux.get(i), 1);
			sequence.addAction(move);

			for (int j = i + 1; j < tableaux.size(); j++)
			{
				MoveCardsAction action = MoveCardsAction.create(stock, tableaux.get(j), 1);
				sequence.addAction(action);
			}
		}

		// Queued last, so GameInfo resets only after every move action has run.
		sequence.addAction(Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				GameInfo.INSTANCE.reset();
			}
		}));

		return sequence;
	}

	@Override
	public boolean isImmediate()
	{
		return false;
	}

	@Override
	public void execute()
	{
		for (int i = 0; i < tableaux.size(); i++)
		{
			stock.flipTop();
			stock.moveCardsTo(tableaux.get(i), 1);

			for (int j = i + 1; j < tableaux.size(); j++)
			{
				stock.moveCardsTo(tableaux.get(j), 1);
			}
		}
	}

	/**
	 * CommandManager.deal executes this command without adding it to the command list, so
	 * undoLastMove never calls this.
	 */
	@Override
	public void undo()
	{
	}

	@Override
	public String toString()
	{
		return "DealCommand{" +
				"stock=" + stock +
				", tableaux=" + tableaux +
				'}';
	}
}
