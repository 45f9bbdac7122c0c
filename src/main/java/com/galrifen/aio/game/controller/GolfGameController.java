/*
 * Golf solitaire layout and rules on top of the base controller: seven piles that fan downward, a
 * foundation that fans to the right, and a stock. Pile and stock clicks go to behaviors that
 * receive this controller and the foundation. deal fills the stock from a fresh deck, shuffles it
 * by seed, deals five cards to each pile and starts the foundation from the stock. A game is won
 * once the stock and every pile are empty. While playing, update drains score over time, each undo
 * adds GolfScoring.UNDO_MOVE, and wins and total play time feed achievements on Android.
 */
package com.galrifen.aio.game.controller;

import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.golf.GolfPileBehavior;
import com.galrifen.aio.behavior.golf.GolfStockBehavior;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.card.SpreadType;
import com.galrifen.aio.config.GolfScoring;
import com.galrifen.aio.profile.Profile;
import com.galrifen.util.application.ApplicationTypeUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GolfGameController extends GameControllerBase {
    private static final float SPACING = 2.1F;
    private static final float LEFT_OFFSET = 1.2F;
    private static final float TOP_OFFSET = 2.0F;
    private static final float PILE_TOP_PADDING = 1.0F;
    private static final float FOUNDATION_SPREAD_OFFSET = .45F;
    private static final GdxLogger log = new GdxLogger(GolfGameController.class);
    private final List<CardStack> piles = new ArrayList<>();
    private final CardStack stock = CardStack.newEmptyStack();
    private final CardStack foundation = CardStack.newEmptyStack();
    /**
     * Seconds of play since the last time penalty; restarted by reset.
     */
    private float scoreTime = 0;

    public GolfGameController(GameBase game) {
        super(game);
        // This private init runs after the base constructor, so gameModel already exists for
        // addStack.
        init();
    }

    private void init() {
        // A single behavior instance serves all seven piles.
        CardStackBehaviorBase pileBehavior = new GolfPileBehavior(this, foundation);
        CardStack pile;
        for (int i = 0; i < 7; i++) {
            pile = CardStack.newEmptyStack();
            // x = 4.3 * i + 1.2, so pile 0 sits at 1.2 and pile 6 at 27.0, in the same column as
            // the stock.
            pile.setPosition(2.2F * i + LEFT_OFFSET + i * SPACING, 6.0F);
            pile.setName("pile-" + i);
            pile.setBackgroundRegionName("x-background");
            pile.setBehavior(pileBehavior);
            pile.setSpread(SpreadType.BOTTOM);
            piles.add(pile);
            addStack(pile);
        }

        foundation.setSpread(SpreadType.RIGHT);
        foundation.setPosition(LEFT_OFFSET, TOP_OFFSET);
        foundation.setSpreadOffset(FOUNDATION_SPREAD_OFFSET);
        // Stacks are added as piles, then foundation, then stock; touchDown tests them in that
        // order.
        addStack(foundation);

        stock.setPosition(27, TOP_OFFSET);
        stock.setBackgroundRegionName("x-background");
        stock.setName("stock");
        stock.setBehavior(new GolfStockBehavior(this, foundation));
        addStack(stock);
    }

    public void update(float delta) {
        super.update(delta);
        // super.update runs first, so on the frame a win is detected the state is already
        // GAME_OVER and no penalty is taken.
        if (gameState.isPlaying()) {
            // one point is lost per second of play
            scoreTime += delta;
            if (scoreTime >= GolfScoring.SCORE_LOSE_TIME) {
                // Resetting to zero instead of subtracting drops that frame's overshoot, so each
                // interval runs slightly longer than SCORE_LOSE_TIME.
                scoreTime = 0;
                addScore(GolfScoring.SCORE_LOSE);
            }
        }
    }

    @Override
    protected int getUndoScore() {
        return GolfScoring.UNDO_MOVE;
    }

    public void deal(long seed) {
        log.debug("deal");
        CardStack offscreen = CardStack.newDeck();
        offscreen.moveCardsTo(stock, offscreen.cardsSize());
        stock.shuffle(seed);
        // 5 rounds of 7 piles deal 35 cards straight from the stock, each flipped face up; these
        // bypass addAction, so they are neither recorded nor counted.
        for (int i = 0; i < 5; i++) {
            for (CardStack pile : piles) {
                stock.moveCardsTo(pile, 1);
                pile.flipTop();
            }
        }
        parallelFlipMoveTop(stock, foundation);
        // The opening foundation card goes through addAction; clearing the history afterwards
        // keeps undo from taking it back.
        actionHistory.clear();
    }

    public boolean isGameDone() {
        boolean result = false;
        // WAITING is excluded because reset leaves every stack empty, which would otherwise read
        // as a win.
        if (!gameState.isWaiting() && stock.isEmpty()) {

            for (CardStack pile : piles) {
                if (!pile.isEmpty()) {
                    return false;
                }
            }
            result = true;
        }

        return result;
    }

    @Override
    protected void reset() {
        super.reset();
        // The time penalty also restarts with each new game.
        scoreTime = 0;
    }

    @Override
    public void updateAchievements() {
        if (ApplicationTypeUtils.isAndroid()) {
            // Sign-in is attempted and then checked again; if still not signed in, nothing is
            // reported for this game.
            if (!playServicesController.isSignedIn()) {
                playServicesController.signIn();
            }
            if (!playServicesController.isSignedIn()) {
                log.error("could not sign in");
            } else {
                // True only when called from update after a win; from setGameOver the state is
                // still PLAYING.
                if (gameState.isGameOver()) {
                    playServicesController.unlockAchievement(AchievementValue.FIRST_WIN_GOLF);

                    playServicesController.incrementAchievement(AchievementValue.TEN_WINS_GOLF);
                    playServicesController.incrementAchievement(AchievementValue.FIFTY_WINS_GOLF);
                    playServicesController
                            .incrementAchievement(AchievementValue.HUNDRED_WINS_GOLF);
                }

                final Profile playerProfile = getPlayerProfile();
                float totalTime = playerProfile.getTotalTime();
                // Truncates to whole hours: 35999 seconds gives 9, so only ONE_HOUR_GOLF unlocks.
                long hours = TimeUnit.SECONDS.toHours((long) totalTime);
                if (hours >= 1) {
                    playServicesController.unlockAchievement(AchievementValue.ONE_HOUR_GOLF);
                }
                if (hours >= 10) {
                    playServicesController.unlockAchievement(AchievementValue.TEN_HOURS_GOLF);
                }
                if (hours >= 24) {
                    playServicesController.unlockAchievement(AchievementValue.TWENTY_FOUR_HOURS_GOLF);
                }
            }
        }
    }

}
