package com.galrifen.aio.command;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.behavior.action.AddActorAction;
import com.galrifen.aio.behavior.action.MoveCardsAction;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GameInfo;
import com.galrifen.util.logger.GdxLogger;

/**
 * Moves cards from one stack to another
 */
@Deprecated
public class MoveCommand extends BaseCommand implements ActionCommand {

	private static final GdxLogger log = new GdxLogger(MoveCommand.class);
	
	private final CardStack from, to;
	private final int cardCount;
	private final boolean immediate;
	
	public MoveCommand(CardStack from, CardStack to, int cardCount) {
		// Commands built without the flag are immediate.
		this(from, to, cardCount, true);
	}
	
	/**
	 * Move
	 * @param from
	 * @param to
	 * @param cardCount the number of cards to move
	 * @param immediate 'true' if this Command needs to be executed immediately, 'false' otherwise
	 */
	public MoveCommand(CardStack from, CardStack to, int cardCount, boolean immediate) {
		this.from = from;
		this.to = to;
		this.cardCount = cardCount;
		this.immediate = immediate;
	}
	
	@Override
	public boolean isImmediate() {
		return immediate;
	}
	
	@Override
	public void execute() {
		move(from, to, cardCount);
		GameInfo.INSTANCE.incrementMoves();
	}

	@Override
	public void undo() {
		// Reversing is only valid if nothing has been added to or removed from to since execute.
		move(to, from, cardCount);
		// Undo also raises the move counter, so both directions count as moves.
		GameInfo.INSTANCE.incrementMoves();
	}
	
	private void move(CardStack from, CardStack to, int count) {
		from.moveCardsTo(to, count);
	}
	
	@Override
	public String toString() {
		return "MoveCommand{" +
				"from=" + from +
				", to=" + to +
				", cardCount=" + cardCount +
				'}';
	}

	@Override
	public Action createAction() {
		log.debug("creatingAction -> moveCardsAction");
		return MoveCardsAction.create(from, to, cardCount);
	}
	
	/**
	 * Adds a temporary stack holding the moved cards, which slides to the target stack.
	 */
	public Action createTempStackAction() {
		// Takes the top cardCount cards off from into a new stack that is animated on its own.
		final CardStack tempStack = CardStack.fromStack(from, cardCount);
		setupActions(tempStack);
		AddActorAction addActorAction = Actions.action(AddActorAction.class);
		addActorAction.setToAdd(tempStack);
		
		return addActorAction;
	}
	
	/**
	 * @param tempStack
	 */
	private void setupActions(final CardStack tempStack) {
		// The end position is the slot just past the last card of to, measured when the actions
		// are built. Cards added to to before the slide ends would shift the real end slot.
		Vector2 endPosition = to.getCardPosition(to.cardsSize());

		Action moveTo = Actions.moveTo(endPosition.x, endPosition.y, 0.25f);
		Action transferCards = Actions.run(new Runnable() {
			@Override
			public void run() {
				System.out.println("to size= " + to.cardsSize());
				System.out.println("from size= " + from.cardsSize());
				System.out.println("temp size= " + tempStack.cardsSize());
				
				// Cards must be copied into to before the temporary stack is cleared, or they
				// would be lost.
				to.addAll(tempStack.getCards());
				tempStack.clear();
				to.updateBounds();
				// Removal is queued as a new action, so it runs on a later act call rather than
				// inside the sequence now running.
				Action remove = Actions.removeActor(tempStack);
				tempStack.addAction(remove);
				
				System.out.println("to size= " + to.cardsSize());
				System.out.println("from size= " + from.cardsSize());
				System.out.println("temp size= " + tempStack.cardsSize());
			}
		});
		// The transfer runs only after the 0.25 second slide has finished, so the cards reach to
		// where they visually land.
		Action sequence = Actions.sequence(moveTo, transferCards);
		tempStack.addAction(sequence);
	}

}
