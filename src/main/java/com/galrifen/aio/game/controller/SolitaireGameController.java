/*
 * Klondike layout and rules on top of the base controller: a waste, a stock, four foundations and
 * seven tableaux, each driven by a behavior that receives this controller and the foundation and
 * tableau lists. The draw-one or draw-three choice lives in the GameConfig singleton. The
 * constructor clears it and then calls the overridable init, so a subclass can set it before the
 * waste is positioned. deal shuffles a fresh deck into the stock and deals the tableaux as one
 * animated sequence with input locked. A game is won when every foundation shows a king.
 */
package com.galrifen.aio.game.controller;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.action.DisableUserInteractionAction;
import com.galrifen.aio.behavior.action.EnableUserInteractionAction;
import com.galrifen.aio.behavior.action.MoveCardsAction;
import com.galrifen.aio.behavior.action.MoveCardsFaceUpAction;
import com.galrifen.aio.behavior.action.ParallelFlipMoveTopAction;
import com.galrifen.aio.behavior.action.RecycleWasteAction;
import com.galrifen.aio.behavior.klondike.SolitaireFoundationBehavior;
import com.galrifen.aio.behavior.klondike.SolitaireTableauBehavior;
import com.galrifen.aio.behavior.klondike.StockBehavior;
import com.galrifen.aio.behavior.klondike.WasteBehavior;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.card.SpreadType;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.config.SolitaireScoring;
import com.galrifen.aio.profile.Profile;
import com.galrifen.util.application.ApplicationTypeUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SolitaireGameController extends GameControllerBase {
    private static final int TABLEAU_X_OFFSET = 2;
    private static final int TOP_OFFSET = 3;
    private static final int TABLE_TOP_PADDING = 1;
    private static final GdxLogger log = new GdxLogger(SolitaireGameController.class);

    private final List<CardStack> foundations = new ArrayList<>();
    private final List<CardStack> tableaux = new ArrayList<>();
    private CardStack stock = CardStack.newEmptyStack();
    private CardStack waste = CardStack.newEmptyStack();

    public SolitaireGameController(GameBase game) {
        super(game);
        // Cleared after the base constructor but before init; the draw-three subclass sets it
        // again inside its init.
        GameConfig.INSTANCE.setDrawThreeCards(false);
        init();
    }

    protected void init() {
        float wasteXPos = 23;
        float wasteYPos = TOP_OFFSET;

        // In draw-three the waste moves left from x 23 to about 20.9 and fans up to three cards to
        // the right.
        if (GameConfig.INSTANCE.isDrawThreeCards()) {
            wasteXPos = 20.900002F;
            wasteYPos = TOP_OFFSET;
            waste.setMaxSpread(3);
            waste.setSpread(SpreadType.RIGHT);
            waste.setPosition(wasteXPos, wasteYPos);
        }

        waste.setPosition(wasteXPos, wasteYPos);
        waste.setBehavior(new WasteBehavior(this, foundations, tableaux));
        waste.setName("waste");
        addStack(waste);

        // stock
        stock.setPosition(27.2F, TOP_OFFSET);
        stock.setBehavior(new StockBehavior(this, waste));
        stock.setBackgroundRegionName("stock-background");
        stock.setName("stock");
        addStack(stock);

        // foundation stacks
        CardStackBehaviorBase foundationBehavior = new SolitaireFoundationBehavior(this, tableaux);
        int i;
        CardStack foundation;
        for (i = 0; i < 4; i++) {
            foundation = CardStack.newEmptyStack();
            // x = 2.2 * i + 2 * (i + 1): foundation 0 at 2, foundation 3 at 14.6.
            foundation.setPosition((i * 2.2F) + (i + 1) * TABLEAU_X_OFFSET, TOP_OFFSET);
            foundation.setName("foundation-" + i);
            foundation.setBackgroundRegionName("a-background");
            foundation.setBehavior(foundationBehavior);
            foundations.add(foundation);
            addStack(foundation);
        }

        // tableau stacks
        CardStackBehaviorBase tableauBehavior = new SolitaireTableauBehavior(this, foundations, tableaux);
        CardStack tableau;
        for (i = 0; i < 7; i++) {
            tableau = CardStack.newEmptyStack();
            // y = 3 + 2 * (1 + 1) = 7; x uses the foundation formula, so tableau 6 lands at 27.2,
            // the stock's column.
            tableau.setPosition((i * 2.2F) + (i + 1) * TABLEAU_X_OFFSET, TOP_OFFSET + 2 * (1 + TABLE_TOP_PADDING));
            tableau.setSpread(SpreadType.BOTTOM);
            tableau.setName("tableau-" + i);
            tableau.setBackgroundRegionName("k-background");
            tableau.setBehavior(tableauBehavior);
            tableaux.add(tableau);
            addStack(tableau);
        }
    }

    public void deal(long seed) {
        CardStack offscreen = CardStack.newDeck();
        offscreen.moveCardsTo(stock, offscreen.cardsSize());
        stock.shuffle(seed);
        // All deal moves go into one sequence so they animate in order, one after another.
        SequenceAction sequence = Actions.sequence();
        sequence.addAction(DisableUserInteractionAction.create(this));

        // Round i flips one card onto tableau i, then lays one face-down card on each tableau to
        // its right. Tableau 2, for example, gets face-down cards in rounds 0 and 1 and its
        // face-up card in round 2, ending with 3 cards. That totals 7 face-up plus 21 face-down
        // cards.
        for (int i = 0; i < tableaux.size(); i++) {
            ParallelFlipMoveTopAction flipMove =
                    ParallelFlipMoveTopAction.create(stock, tableaux.get(i));
            sequence.addAction(flipMove);

            for (int j = i + 1; j < tableaux.size(); j++) {
                MoveCardsAction action =
                        MoveCardsAction.create(stock, tableaux.get(j), 1);
                sequence.addAction(action);
            }
        }
        // Input comes back only when the sequence finishes; as a SequenceAction it is neither
        // recorded nor counted by addAction, so the deal leaves no undo history and no moves.
        sequence.addAction(EnableUserInteractionAction.create(this));
        addAction(sequence);
    }

    public boolean isGameDone() {
        boolean result = true;
        for (CardStack foundation : foundations) {
            // An empty foundation or one whose top card is not a king fails the check.
            if (foundation.isEmpty() || !foundation.getTopCard().isKing()) {
                result = false;
                break;
            }
        }

        return result;
    }

    @Override
    protected int getUndoScore() {
        // Score added for each undone move.
        return SolitaireScoring.UNDO_MOVE;
    }

    @Deprecated
    public void recycleWaste() {
        // Sends the whole waste back to the stock as a single action.
        addAction(RecycleWasteAction.create(waste, stock));
    }

    public void moveFaceUp(CardStack from, CardStack to, int cardCount) {
        addAction(MoveCardsFaceUpAction.create(from, to, cardCount));
    }

    @Deprecated
    public void recycleWasteAnim() {
        SequenceAction sequence = Actions.sequence();
        // Read once: the queued actions run only after being posted, so the waste size stays the
        // same while the sequence is built; one flip-and-move is queued per waste card.
        int size = waste.cardsSize();
        for (int i = 0; i < size; i++) {
            sequence.addAction(ParallelFlipMoveTopAction.create(waste, stock));

            log.debug("i= {}", i);
            log.debug("waste-size= {}", waste.cardsSize());
        }
        addAction(sequence);
    }

    public void updateAchievements() {
        if (ApplicationTypeUtils.isAndroid()) {
            // Same sign-in attempt and recheck as in the golf controller.
            if (!playServicesController.isSignedIn()) {
                playServicesController.signIn();
            }
            if (!playServicesController.isSignedIn()) {
                log.error("could not sign in");
            } else {
                // Win counters only advance when called after a win.
                if (gameState.isGameOver()) {
                    playServicesController.unlockAchievement(AchievementValue.FIRST_WIN_CLASSIC);

                    playServicesController.incrementAchievement(AchievementValue.TEN_WINS_CLASSIC);
                    playServicesController.incrementAchievement(AchievementValue.FIFTY_WINS_CLASSIC);
                    playServicesController
                            .incrementAchievement(AchievementValue.HUNDRED_WINS_CLASSIC);
                    playServicesController
                            .incrementAchievement(AchievementValue.THOUSAND_WINS_CLASSIC);
                }

                final Profile playerProfile = getPlayerProfile();
                float totalTime = playerProfile.getTotalTime();
                // Truncates to whole hours, so 3599 seconds counts as 0 and unlocks nothing.
                long hours = TimeUnit.SECONDS.toHours((long) totalTime);

                if (hours >= 1) {
                    playServicesController.unlockAchievement(AchievementValue.ONE_HOUR_CLASSIC);
                }
                if (hours >= 10) {
                    playServicesController.unlockAchievement(AchievementValue.TEN_HOURS_CLASSIC);
                }
                if (hours >= 24) {
                    playServicesController.unlockAchievement(AchievementValue.TWENTY_FOUR_HOURS_CLASSIC);
                }
            }
        }
    }
}
