/*
 * Sets up and runs a Spider solitaire layout with ten tableau columns, a foundation and a stock,
 * all registered with the base controller through addStack. The constructor builds the layout
 * once. deal then fills the stock from a deck built from spades only, shuffles it by seed and
 * deals from it into the columns. One tableau behavior instance serves every column, and it and
 * the stock behavior are both handed the same tableaux list. The game counts as done when the
 * stock and every column are empty, and on Android, wins and total play time feed achievements.
 */
package com.galrifen.aio.game.controller;

import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.behavior.spider.SpiderStockBehavior;
import com.galrifen.aio.behavior.spider.SpiderTableauBehavior;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.card.Face;
import com.galrifen.aio.card.SpreadType;
import com.galrifen.aio.card.Suit;
import com.galrifen.util.application.ApplicationTypeUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SpiderGameController extends GameControllerBase {
    private static final GdxLogger log = new GdxLogger(SpiderGameController.class);
    private static final int TABLE_TOP_PADDING = 1;
    private static final float X_OFFSET = 0.75f;
    private static final int TOP_OFFSET = 2;
    private final CardStack foundation = CardStack.newEmptyStack();
    private final List<CardStack> tableaux = new ArrayList<>();
    private final CardStack stock = CardStack.newEmptyStack();

    public SpiderGameController(GameBase game) {
        super(game);
        init();
    }

    private void init() {
        var tableauBehavior = new SpiderTableauBehavior(this, tableaux, foundation);
        for (var i = 0; i < 10; i++) {
            var tableau = CardStack.newEmptyStack();
            // Column x is 2.2*i plus (i+0.5)*0.75, so column 0 sits at 0.375 and column 1 at
            // 3.325, and each later column is 2.95 further right.
            final var offsetWidth = 2.2f * i;
            final var horizontalPadding = (i + 0.5f) * X_OFFSET;
            tableau.setPosition(offsetWidth + horizontalPadding, TOP_OFFSET);
            tableau.setName("tableau-" + i);
            tableau.setBehavior(tableauBehavior);
            tableau.setSpread(SpreadType.BOTTOM);
            tableaux.add(tableau);
            addStack(tableau);
        }
        final var middleOfScreen = 20.00f;
        // The foundation lands at (13.65, 20) and the stock at (26.925, 13).
        foundation.setPosition(middleOfScreen - 6.35f, middleOfScreen);
        foundation.setName("foundation");
        addStack(foundation);
        stock.setPosition(middleOfScreen - 6.35f + 13.275f, 13.0f);
        stock.setBehavior(new SpiderStockBehavior(this, tableaux));
        stock.setName("stock");
        addStack(stock);


    }

    @Override
    public void update(float delta) {
        super.update(delta);
    }

    @Override
    public void deal(long seed) {
        log.debug("deal");
        var offscreen = createSpiderDeck();
        // Every card moves into the stock first, so the shuffle and all the deals below draw from
        // one stack.
        offscreen.moveCardsTo(stock, offscreen.cardsSize());
        stock.shuffle(seed);
        // Four rounds of one card per column give 40 cards, then four more go to the first four
        // columns, and a final card goes face up on each column: 54 cards, six in columns 0 to 3
        // and five in the rest.
        for (var i = 0; i < 4; i++) {
            for (var tableau : tableaux) {
                stock.moveCardsTo(tableau, 1);
            }
        }
        for (var i = 0; i < 4; i++) {
            stock.moveCardsTo(tableaux.get(i), 1);
        }
        for (var tableau : tableaux) {
            stock.moveCardsTo(tableau, 1);
            tableau.flipTop();
        }
    }

    @Override
    public boolean isGameDone() {
        var result = false;
        // The game is never done while waiting, and the foundation is not inspected; only the
        // stock and all ten columns must be empty.
        if (!gameState.isWaiting()) {
            if (stock.isEmpty()) {
                for (var tableau : tableaux) {
                    if (!tableau.isEmpty()) {
                        return result;
                    }
                }
                result = true;
            }
        }
        return result;
    }

    private CardStack createSpiderDeck() {
        CardStack ret = CardStack.newEmptyStack();
        int s;
        // Eight passes over the spade faces, so the deck holds eight times as many cards as
        // Face.list returns.
        for (s = 0; s < 8; s++) {
            for (Face face : Face.list(Suit.SPADES)) {
                ret.add(new Card(face));
            }
        }
        return ret;
    }

    @Override
    public void updateAchievements() {
        if (ApplicationTypeUtils.isAndroid()) {
            // Sign-in is tried once; if it still fails, neither win nor time achievements are
            // reported on this call.
            if (!playServicesController.isSignedIn()) {
                playServicesController.signIn();
            }
            if (!playServicesController.isSignedIn()) {
                log.error("could not sign in");
                return;
            }
            // Each call made while the game is over unlocks the first-win achievement and
            // increments each win-count achievement.
            if (gameState.isGameOver()) {
                playServicesController.unlockAchievement(AchievementValue.FIRST_WIN_SPIDER);
                playServicesController.incrementAchievement(AchievementValue.TEN_WINS_SPIDER);
                playServicesController.incrementAchievement(AchievementValue.FIFTY_WINS_SPIDER);
                playServicesController.incrementAchievement(AchievementValue.HUNDRED_WINS_SPIDER);
                playServicesController.incrementAchievement(AchievementValue.THOUSAND_WINS_SPIDER);
            }

            var playerProfile = getPlayerProfile();
            var totalTime = playerProfile.getTotalTime();
            // Total time is taken as seconds and truncated to whole hours, so 5400 seconds gives 1
            // and 35999 gives 9.
            var hours = TimeUnit.SECONDS.toHours((long) totalTime);
            if (hours >= 1) {
                playServicesController.unlockAchievement(AchievementValue.ONE_HOUR_SPIDER);
            }
            if (hours >= 10) {
                playServicesController.unlockAchievement(AchievementValue.TEN_HOURS_SPIDER);
            }
            if (hours >= 24) {
                playServicesController.unlockAchievement(AchievementValue.TWENTY_FOUR_HOURS_SPIDER);
            }
        }
    }

}
