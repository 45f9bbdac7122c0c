/*
 * Builds and deals a FreeCell layout: four cells then four foundations across a top row, eight
 * tableaux below them, and a stock that serves only as the dealing source. Each group of stacks
 * shares one behavior instance, which is handed the lists of stacks it works with. deal fills the
 * stock with one shuffled deck and queues a timed animation that moves the cards out to the
 * tableaux in turn while user interaction is off. The game counts as won when every foundation has
 * a king on top, and on Android updateAchievements reports win and playtime achievements.
 */
package com.galrifen.aio.game.controller;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.action.DisableUserInteractionAction;
import com.galrifen.aio.behavior.action.EnableUserInteractionAction;
import com.galrifen.aio.behavior.action.ParallelFlipMoveTopAction;
import com.galrifen.aio.behavior.freecell.CellBehavior;
import com.galrifen.aio.behavior.freecell.FreeCellTableauBehavior;
import com.galrifen.aio.behavior.klondike.SolitaireFoundationBehavior;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.card.SpreadType;
import com.galrifen.aio.config.FreeCellScoring;
import com.galrifen.aio.profile.Profile;
import com.galrifen.util.application.ApplicationTypeUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FreeCellGameController extends GameControllerBase {
  /**
   * The top padding of the table in stacks
   */
  private static final int TABLE_TOP_PADDING = 1;

  /**
   * the top offset of where to place the stacks in world coordinates
   */
  private static final int TOP_OFFSET = 3;

  /**
   * X offset to move all stacks in from the world x origin
   */
  private static final int X_OFFSET = 1;

  private static final GdxLogger log = new GdxLogger(FreeCellGameController.class);

  private final List<CardStack> foundations = new ArrayList<CardStack>();

  private final List<CardStack> tableaux = new ArrayList<CardStack>();

  private final List<CardStack> cells = new ArrayList<CardStack>();

  private final CardStack stock = CardStack.newEmptyStack();

  public FreeCellGameController(GameBase game) {
    super(game);

    init();
  }

  private void init() {
    CardStackBehaviorBase cellBehavior = new CellBehavior(this, foundations, tableaux);

    int i;
    for (i = 0; i < 4; i++) {
      CardStack cell = CardStack.newEmptyStack();
      // Cells step 3.2 units apart, a 2.2 pile width plus one unit gap: i = 0 gives x = 2.0 and i
      // = 3 gives x = 1 + 6.6 + 4 = 11.6.
      cell.setPosition(X_OFFSET + i * 2.2f + (i + 1) * X_OFFSET, TOP_OFFSET);
      cell.setName("cell-" + i);
      cell.setBehavior(cellBehavior);
      cells.add(cell);
      addStack(cell);
    }

    CardStackBehaviorBase foundationBehavior = new SolitaireFoundationBehavior(this, tableaux);
    // go across stacks 4-7 on the table, after the cells
    for (i = 0; i < 4; i++) {
      CardStack foundation = CardStack.newEmptyStack();
      // Continues the cell spacing one unit further right: i = 0 gives x = 2 + 8.8 + 5 = 15.8,
      // where a fifth cell would sit at 14.8.
      foundation.setPosition(
          X_OFFSET * 2 + (i + 4) * 2.2f + (i + 5) * X_OFFSET, TOP_OFFSET);
      foundation.setName("foundation-" + i);
      foundation.setBehavior(foundationBehavior);
      foundation.setBackgroundRegionName("a-background");
      foundations.add(foundation);
      addStack(foundation);
    }

    CardStackBehaviorBase tableauBehavior =
        new FreeCellTableauBehavior(this, foundations, tableaux, cells);
    for (int j = 0; j < 8; j++) {
      CardStack tableau = CardStack.newEmptyStack();
      // Tableaux start half a unit right of the cells at y = 7: j = 0 gives x = 2.5 and j = 7
      // gives x = 1.5 + 15.4 + 8 = 24.9.
      tableau.setPosition(
          X_OFFSET + X_OFFSET / 2.0f + j * 2.2f + (j + 1) * X_OFFSET, TOP_OFFSET + 4);
      tableau.setName("tableau-" + j);
      tableau.setBehavior(tableauBehavior);
      tableau.setSpread(SpreadType.BOTTOM);
      tableaux.add(tableau);
      addStack(tableau);
    }

    stock.setPosition(13.9f, 13.0f);
    stock.setBackgroundRegionName(null);
    stock.setName("stock");
    addStack(stock);
  }

  @Override
  protected int getUndoScore() {
    // The score applied for an undo comes from the FreeCell scoring table.
    return FreeCellScoring.UNDO_MOVE;
  }

  @Override
  public void update(float delta) {
    super.update(delta);
  }

  @Override
  public void deal(long seed) {
    log.debug("deal");
    CardStack offscreen = CardStack.newDeck();
    // Moves every card out of a fresh deck, so the stock holds exactly one deck before shuffling.
    offscreen.moveCardsTo(stock, offscreen.cardsSize());

    stock.shuffle(seed);

    SequenceAction sequence = Actions.sequence();
    // Interaction is turned off before the first move and on again only after the last, so the
    // player cannot move cards mid-deal.
    sequence.addAction(DisableUserInteractionAction.create(this));

    final float DELAY = 0.05f;
    for (int i = 0, j = 0; i < 52; i++, j++) {
      // Sends card i to tableau i mod 8; 52 = 6 × 8 + 4, so tableaux 0 to 3 get seven cards and 4
      // to 7 get six.
      j %= 8;
      // Each move waits 0.05 seconds after the previous step, adding 52 × 0.05 = 2.6 seconds of
      // delay to the deal.
      sequence.addAction(
          Actions.delay(DELAY, ParallelFlipMoveTopAction.create(stock, tableaux.get(j))));
    }

    sequence.addAction(EnableUserInteractionAction.create(this));

    // Cards leave the stock only as this sequence runs, so right after deal returns the tableaux
    // are still empty.
    addAction(sequence);
  }

  @Override
  public boolean isGameDone() {
    for (CardStack foundation : foundations) {
      if (foundation.isEmpty() || !foundation.getTopCard().isKing()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void updateAchievements() {
    if (ApplicationTypeUtils.isAndroid()) {
      // Tries to sign in once, then checks again, and reports nothing if sign-in still failed.
      if (!playServicesController.isSignedIn()) {
        playServicesController.signIn();
      }

      if (!playServicesController.isSignedIn()) {
        log.error("could not sign in");
      } else {
        // handle achievements related to game endings
        if (gameState.isGameOver()) {
          playServicesController.unlockAchievement(AchievementValue.FIRST_WIN_FREECELL);
          playServicesController.incrementAchievement(AchievementValue.TEN_WINS_FREECELL);
          playServicesController.incrementAchievement(AchievementValue.FIFTY_WINS_FREECELL);
          playServicesController.incrementAchievement(AchievementValue.HUNDRED_WINS_FREECELL);
          playServicesController.incrementAchievement(AchievementValue.THOUSAND_WINS_FREECELL);
        }

        // player profile is used for time related achievements
        Profile playerProfile = getPlayerProfile();
        float totalTime = playerProfile.getTotalTime();

        // Truncates to whole hours: 3599 seconds gives 0 hours, and 36000 seconds gives 10, which
        // unlocks the one-hour and ten-hour achievements.
        long hours = TimeUnit.SECONDS.toHours((long) totalTime);

        // handle achievements related to timing
        if (hours >= 1) {
          playServicesController.unlockAchievement(AchievementValue.ONE_HOUR_FREECELL);
        }

        if (hours >= 10) {
          playServicesController.unlockAchievement(AchievementValue.TEN_HOURS_FREECELL);
        }

        // check that the player has been playing for 24 aggregate hours
        if (hours >= 24) {
          playServicesController.unlockAchievement(AchievementValue.TWENTY_FOUR_HOURS_FREECELL);
        }
      }
    }
  }
}
