package com.galrifen.aio.game.controller;

import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.alternation.AlternationStockBehavior;
import com.galrifen.aio.behavior.alternation.AlternationTableauBehavior;
import com.galrifen.aio.behavior.klondike.SolitaireFoundationBehavior;
import com.galrifen.aio.behavior.klondike.WasteBehavior;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.card.SpreadType;
import com.galrifen.aio.profile.Profile;
import com.galrifen.util.application.ApplicationTypeUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Layout and deal for this game type: eight foundations, seven tableaux, a stock and a waste,
 * filled from a double deck.
 */
public class AlternationEasyGameController extends GameControllerBase {
  /**
   * The top padding of the table in stacks
   */
  private static final int TABLE_TOP_PADDING = 1;

  /**
   * the top offset of where to place the stacks in world coordinates
   */
  private static final int TOP_OFFSET = 2;

  /**
   * X offset to move all stacks in from the world x origin
   */
  private static final float X_OFFSET = 1.25f;

  private static final GdxLogger log = new GdxLogger(AlternationEasyGameController.class);

  private final List<CardStack> foundations = new ArrayList<CardStack>();

  private final List<CardStack> tableaux = new ArrayList<CardStack>();

  private final CardStack stock = CardStack.newEmptyStack();

  private CardStack waste = CardStack.newEmptyStack();

  public AlternationEasyGameController(GameBase game) {
    super(game);

    init();
  }

  private void init() {
    // the foundation behavior is identical for all foundations
    CardStackBehaviorBase foundationBehavior = new SolitaireFoundationBehavior(this, tableaux);

    int i;
    // constants which determine the offset placement of the foundation piles
    final float psi = 2.2f; // pile size inc
    final float peb = 0.5f; // pile end buffer
    final float eeb = 1.25f; // end end buffer
    // Eight foundations, one per suit and deck of the double deck dealt below.
    for (i = 0; i < 8; i++) {
      // create stack and configure
      CardStack foundation = CardStack.newEmptyStack();
      // x = 2.2i + 1.25 + (i + 0.5) * 1.25, so piles are 3.45 apart: i = 0 gives 1.875, and i = 1
      // gives 5.325.
      foundation.setPosition(psi * i + X_OFFSET + (i + peb) * eeb, TOP_OFFSET);
      foundation.setName("foundation-" + i);
      foundation.setBackgroundRegionName("a-background");
      foundation.setBehavior(foundationBehavior);

      // add configured stack to foundation list and add to game
      foundations.add(foundation);
      addStack(foundation);
    }

    // the tableau pile behavior is identical for all tableaux piles
    CardStackBehaviorBase tableauBehavior = new AlternationTableauBehavior(this, foundations, tableaux);

    for (i = 0; i < 7; i++) {
      // create stack and configure
      CardStack tableau = CardStack.newEmptyStack();
      // Same spacing as the foundations, four units lower (y = 6).
      tableau.setPosition(psi * i + X_OFFSET + (i + peb) * eeb, TOP_OFFSET + 4);
      tableau.setName("tableau-" + i);
      tableau.setBehavior(tableauBehavior);
      tableau.setSpread(SpreadType.BOTTOM);

      // add configured stack to tableaux list and add to game
      tableaux.add(tableau);
      addStack(tableau);
    }

    final float STOCK_X_POS = 26.025002f;
    final float STOCK_Y_POS = TOP_OFFSET + 4f;

    // create stock and configure
    stock.setPosition(STOCK_X_POS, STOCK_Y_POS);
    // The stock behavior holds the waste pile to pass cards to; waste is a final-free field but is
    // never reassigned here.
    stock.setBehavior(new AlternationStockBehavior(this, waste));
    stock.setName("stock");
    // add stock to stacks for rendering
    addStack(stock);

    // setup waste pile which is a sibling of stock

    // place the waste below the stock, one card height plus padding further down
    final float WASTE_Y_POS = STOCK_Y_POS + TABLE_TOP_PADDING + 3.0f;
    // create waste and configure
    waste.setBehavior(new WasteBehavior(this, foundations, tableaux));
    waste.setPosition(STOCK_X_POS, WASTE_Y_POS);
    waste.setName("waste");
    // add waste to stacks for rendering
    addStack(waste);
  }

  @Override
  public void update(float delta) {
    super.update(delta);
  }

  @Override
  public void deal(long seed) {
    log.debug("deal");
    CardStack offscreen = CardStack.newDoubleDeck();
    // The whole double deck, 104 cards, starts in the stock. Seven rounds across seven tableaux
    // deal 49 cards and leave 55.
    offscreen.moveCardsTo(stock, offscreen.cardsSize());

    stock.shuffle(seed);
    // go across each stack. dealing one card and then flipping the top
    // card if it qualifies
    for (int i = 0; i < 7; i++) {
      for (CardStack tableau : tableaux) {
        stock.moveCardsTo(tableau, 1);
        // Only cards from rounds 0, 2, 4 and 6 are flipped, so each tableau alternates. Its top
        // card comes from round 6 and is flipped.
        if (i % 2 == 0) {
          tableau.flipTop();
        }
      }
    }
  }

  @Override
  public boolean isGameDone() {
    for (CardStack foundation : foundations) {
      // Won only when all eight foundations end on a king; an empty foundation means not done.
      if (foundation.isEmpty() || !foundation.getTopCard().isKing()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void updateAchievements() {
    // Runs only on Android. One sign-in attempt is made, and if it fails nothing is unlocked or
    // incremented.
    if (ApplicationTypeUtils.isAndroid()) {
      if (!playServicesController.isSignedIn()) {
        playServicesController.signIn();
      }

      if (!playServicesController.isSignedIn()) {
        log.error("could not sign in");
      } else {
        // handle achievements related to game endings
        if (gameState.isGameOver()) {
          playServicesController.unlockAchievement(AchievementValue.FIRST_WIN_ALTERNATION);
          playServicesController.incrementAchievement(AchievementValue.TEN_WINS_ALTERNATION);
          playServicesController.incrementAchievement(AchievementValue.FIFTY_WINS_ALTERNATION);
          playServicesController.incrementAchievement(AchievementValue.HUNDRED_WINS_ALTERNATION);
          playServicesController.incrementAchievement(AchievementValue.THOUSAND_WINS_ALTERNATION);
        }

        // player profile is used for time related achievements
        Profile playerProfile = getPlayerProfile();
        float totalTime = playerProfile.getTotalTime();

        // Total time is read as seconds and truncated twice: the cast drops the fraction, then
        // toHours drops partial hours, so 3599.9 gives 0.
        long hours = TimeUnit.SECONDS.toHours((long) totalTime);

        // handle achievements related to timing
        if (hours >= 1) {
          playServicesController.unlockAchievement(AchievementValue.ONE_HOUR_ALTERNATION);
        }

        if (hours >= 10) {
          playServicesController.unlockAchievement(AchievementValue.TEN_HOURS_ALTERNATION);
        }

        // check that the player has been playing for 24 aggregate hours
        if (hours >= 24) {
          playServicesController.unlockAchievement(AchievementValue.TWENTY_FOUR_HOURS_ALTERNATION);
        }
      }
    }
  }
}
