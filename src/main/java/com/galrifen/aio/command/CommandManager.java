package com.galrifen.aio.command;

import com.galrifen.aio.behavior.animation.ActionListener;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.config.SolitaireScoring;
import com.galrifen.util.logger.GdxLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Commands related to a Card Game which constitute an
 * undo feature and all Commands that are undo-able should be
 * added to this Manager.
 * <p>
 * Some Commands create actions for animation and some
 * are atomic. Example,  {@link AddScoreCommand}, atomic in nature.
 * </p>
 *
 * @see ActionListener
 * @see Command
 * @see ActionCommand
 */
@Deprecated
public final class CommandManager
{
	private static final GdxLogger log = new GdxLogger(CommandManager.class);

	/**
	 * A single history shared by all callers. It grows until reset or until undo removes entries.
	 */
	private static final List<Command> commands = new ArrayList<>();

	/**
	 * When null, every command runs synchronously through execute.
	 */
	private static ActionListener listener;

	/**
	 * Used for suspending user interaction.
	 */
	@Deprecated
	private static boolean userInteractionEnabled = true;

	@Deprecated
	public static void enableUserInteraction()
	{
		userInteractionEnabled = true;
	}

	@Deprecated
	public static void disableUserInteraction()
	{
		userInteractionEnabled = false;
	}

	@Deprecated
	public static boolean isUserInteractionEnabled()
	{
		return userInteractionEnabled;
	}

	@Deprecated
	public static void setListener(ActionListener listener)
	{
		CommandManager.listener = listener;
	}

	/**
	 * Only records the command; it does not run it.
	 */
	public static void add(Command command)
	{
		commands.add(command);
	}

	/**
	 * Executes the Command. When an action command that is not immediate
	 * is passed, animations are turned on and a listener is set, its
	 * action is handed to the listener to animate.
	 * Otherwise the command is performed immediately.
	 *
	 * @param command - an {@link ActionCommand} or other {@link Command}s
	 */
	public static void execute(Command command)
	{
		log.debug("executing command= {}", command);

		boolean animationsOn = GameConfig.INSTANCE.isAnimationsOn();

		// All four conditions are required. Otherwise even an ActionCommand runs execute
		// synchronously.
		if (!command.isImmediate() && command instanceof ActionCommand && animationsOn && listener != null)
		{
			ActionCommand actionCommand = (ActionCommand) command;
			// In this branch execute is not called; the created action must perform the change.
			listener.actionAdded(actionCommand.createAction());
		}
		else
		{
			command.execute();
		}
	}

	/**
	 * Call the undo last move method. Undo-able calls are added as commands to this
	 * manager class.
	 */
	public static void undoLastMove()
	{
		// Walks from the newest entry, undoing and removing non-move commands such as flips and
		// scores. It stops after undoing the first MoveCommand or MoveAndFlipTop.
		ListIterator<Command> listIterator = commands.listIterator(commands.size());
		log.debug("commandCount= {}", commands.size());

		while (listIterator.hasPrevious())
		{
			Command prev = listIterator.previous();
			log.debug("undoLastMove previous= {}", prev);
			prev.undo();

			listIterator.remove();

			// stop after one move so each undo reverts a single move.
			if (prev instanceof MoveCommand || prev instanceof MoveAndFlipTop)
				break;
		}

		// Deducts 5 on every call, even with an empty history. The penalty is not added to
		// history, so no later undo reverts it.
		execute(new AddScoreCommand(SolitaireScoring.UNDO_MOVE));
	}

	public static void reset()
	{
		commands.clear();
	}

	/**
	 * These helpers record before executing, so an animated command is already in history.
	 */
	public static void flipTop(CardStack stack)
	{
		Command cmd = new FlipTopCommand(stack);
		add(cmd);
		execute(cmd);
	}

	public static void flipMove(CardStack from, CardStack to, int count)
	{
		Command cmd = new MoveAndFlipTop(from, to, count, false);
		add(cmd);
		execute(cmd);
	}

	public static void move(CardStack from, CardStack to, int count)
	{
		move(from, to, count, true);
	}

	public static void move(CardStack from, CardStack to, int count, boolean immediate)
	{
		Command cmd = new MoveCommand(from, to, count, immediate);
		add(cmd);
		execute(cmd);
	}

	/**
	 * Not added to history, so undo never reaches the deal.
	 */
	public static void deal(CardStack stock, List<CardStack> tableaux)
	{
		Command cmd = new DealCommand(stock, tableaux);
		execute(cmd);
	}

	public static void faceUp(CardStack cardStack, boolean faceUp, int count)
	{
		Command cmd = new FaceUpCommand(cardStack, faceUp, count);
		add(cmd);
		execute(cmd);
	}

	public static void allFaceUp(CardStack cardStack, boolean faceUp)
	{
		Command cmd = new AllFaceUpCommand(cardStack, faceUp);
		add(cmd);
		execute(cmd);
	}

	public static void score(int score)
	{
		Command cmd = new AddScoreCommand(score);
		add(cmd);
		execute(cmd);
	}

	private CommandManager()
	{
	}
}
