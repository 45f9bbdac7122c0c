/*
 * Shared game-flow controller for the card games: it owns the stack model, the game state, the
 * undo history and the links to the profile, ad, analytics, achievement and event-bus services
 * taken from the running game. Subclasses lay out their stacks in their constructors through
 * addStack and supply deal and isGameDone. They may also override reset, getUndoScore and
 * updateAchievements. A round goes from WAITING to PLAYING in reDeal, then to GAME_OVER either
 * when update sees isGameDone while playing (a win) or when setGameOver ends a game still in play
 * (a loss). Card moves enter through addAction, which records undoable actions, counts moves and
 * posts each action on the bus for a subscriber to run.
 */
package com.galrifen.aio.game.controller;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.achievements.PlayServicesController;
import com.galrifen.aio.admob.AdController;
import com.galrifen.aio.analytics.AnalyticsController;
import com.galrifen.aio.analytics.EventLabels;
import com.galrifen.aio.behavior.action.FaceUpAction;
import com.galrifen.aio.behavior.action.FlipTopAction;
import com.galrifen.aio.behavior.action.MoveAction;
import com.galrifen.aio.behavior.action.MoveCardsAction;
import com.galrifen.aio.behavior.action.ParallelFlipMoveTopAction;
import com.galrifen.aio.behavior.action.RecycleWasteAction;
import com.galrifen.aio.behavior.action.UndoableAction;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.config.GameInfo;
import com.galrifen.aio.event.ActorActionEvent;
import com.galrifen.aio.game.GameState;
import com.galrifen.aio.game.model.GameModel;
import com.galrifen.aio.game.type.common.GameTypeController;
import com.galrifen.aio.profile.PlayerProfileService;
import com.galrifen.aio.profile.PlayerProfileServiceImpl;
import com.galrifen.aio.profile.Profile;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class GameControllerBase {
    private static final GdxLogger log = new GdxLogger(GameControllerBase.class);
    protected final GameBase game;
    protected final AdController adController;
    protected final PlayServicesController playServicesController;
    protected final GameTypeController gameTypeController;
    /**
     * Both are singletons, so the score, moves, time and game number in gameInfo belong to
     * whichever game is current.
     */
    protected final PlayerProfileService profileService = PlayerProfileServiceImpl.INSTANCE;
    protected final GameInfo gameInfo = GameInfo.INSTANCE;
    protected final AnalyticsController analyticsController;
    protected GameModel gameModel;
    protected final Bus eventBus;
    protected boolean userInteractionEnabled = true;
    /**
     * Starts WAITING, so update neither checks for a win nor runs the timer until reDeal switches
     * to PLAYING.
     */
    protected GameState gameState = GameState.WAITING;
    /**
     * Undo stack, oldest first; undo walks it from the end, and reset clears it.
     */
    protected List<UndoableAction> actionHistory = new ArrayList<>();

    protected GameControllerBase(GameBase game) {
        this.game = game;
        // The game must be an AioSolitaireGame, or this cast throws ClassCastException.
        AioSolitaireGame aioSolitaireGame = (AioSolitaireGame) game;
        adController = aioSolitaireGame.getAdController();
        playServicesController = aioSolitaireGame.getPlayServicesController();
        gameTypeController = aioSolitaireGame.getGameTypeController();
        analyticsController = aioSolitaireGame.getAnalyticsController();
        eventBus = aioSolitaireGame.getEventBus();
        // Runs last so gameModel exists before any subclass constructor calls addStack; being
        // private, it is not overridden by a subclass method of the same name.
        init();
    }

    public boolean isUserInteractionEnabled() {
        return userInteractionEnabled;
    }

    private void init() {
        gameModel = new GameModel();
    }

    public void updateStats() {
        final Profile playerProfile = getPlayerProfile();
        // After a win, update has already set GAME_OVER, so the won count and the best score,
        // least moves and best time are offered the current values. After a loss, setGameOver
        // calls this while still PLAYING, so only the played count and total time change.
        if (gameState.isGameOver()) {
            playerProfile.incrementGamesWon();
            playerProfile.setBestScore(gameInfo.getScore());
            playerProfile.setLeastMoves(gameInfo.getMoves());
            playerProfile.setBestTime(gameInfo.getTime());
        }
        if (gameState.isPlaying() || gameState.isGameOver()) {
            playerProfile.incrementGamesPlayed();
            playerProfile.updateTotalTime(gameInfo.getTime());
        }

        // Written even in WAITING, where no counter changed.
        profileService.write(getGameTypeId());
    }

    public void setGameOver() {
        // Stats and achievements run before the state becomes GAME_OVER, so both treat this game
        // as lost.
        if (gameState.isPlaying()) {
            updateStats();
            updateAchievements();
            gameState = GameState.GAME_OVER;
            analyticsController.trackEvent("Game", getGameTypeName(),
                    EventLabels.GAME_LOST);
        }
        // Runs in every state, so the board is cleared even when no game was in progress.
        reset();
    }

    public void setWaiting() {
        gameState = GameState.WAITING;
    }

    public abstract void deal(long seed);

    public void updateAchievements() {
    }

    public abstract boolean isGameDone();

    public void update(float delta) {
        // GAME_OVER is set before updateStats and updateAchievements so both see a win; the
        // isPlaying check makes this fire only once per game.
        if (isGameDone() && gameState.isPlaying()) {
            analyticsController.trackEvent("Game", getGameTypeName(),
                    EventLabels.GAME_WON);
            gameState = GameState.GAME_OVER;
            updateStats();
            updateAchievements();
        }
        if (gameState.isPlaying()) {
            gameInfo.updateTime(delta);
        }
    }

    public void touchDown(float worldX, float worldY) {
        log.debug("touchDown worldX= {}, worldY= {}", worldX, worldY);
        CardStack clickedStack = null;
        // Stacks are tested in the order they were added; the first visible one containing the
        // point takes the click, so where stacks overlap the earlier one wins.
        for (CardStack stack : gameModel.getStacksUnmodifiable()) {
            if (stack.isVisible() && stack.inBounds(worldX, worldY)) {
                clickedStack = stack;
                break;
            }
        }
        log.debug("clickedStack= {}", clickedStack);
        if (clickedStack != null) {
            clickedStack.click(worldX, worldY);
        }
    }

    public void reDeal() {
        // Draws a seed in the range 1 to 1000000 and hands it to the seeded overload.
        long seed = MathUtils.random(1, 1000000);
        reDeal(seed);
    }

    public void reDeal(final long seed) {
        // A game still in progress is recorded as lost before the new deal.
        if (gameState.isPlaying()) {
            setGameOver();
        }
        reset();
        gameInfo.setGameNumber(seed);
        // The state becomes PLAYING before deal runs, so the timer and win check start with the
        // new board.
        gameState = GameState.PLAYING;
        // The ad callback is empty and deal runs right after this call returns, so dealing does
        // not wait for the ad.
        adController.showInterstitialAd(new Runnable() {
            @Override
            public void run() {
            }
        });
        analyticsController.trackEvent("Deal", getGameTypeName());
        deal(seed);
    }

    protected void reset() {
        for (CardStack stack : gameModel.getStacksUnmodifiable()) {
            stack.clearCards();
        }
        actionHistory.clear();
        gameInfo.reset();
    }

    public void enableUserInteraction() {
        userInteractionEnabled = true;
    }

    public void disableUserInteraction() {
        userInteractionEnabled = false;
    }

    public List<CardStack> getStacksUnmodifiable() {
        return gameModel.getStacksUnmodifiable();
    }

    protected void addStack(CardStack toAdd) {
        gameModel.addStack(toAdd);
    }

    public void undo() {
        // Only acts while a game is in play.
        if (!gameState.isNotPlaying()) {
            UndoableAction previous;
            ListIterator<UndoableAction> listIterator =
                    actionHistory.listIterator(actionHistory.size());
            log.debug("actionHistory-size= {}", actionHistory.size());
            // reverse actions back to and including the last move
            while (listIterator.hasPrevious()) {
                previous = listIterator.previous();
                log.debug("previous= {}", previous);
                previous.reverse();
                listIterator.remove();

                // For example, with history [MoveCardsAction, FlipTopAction], the flip is reversed
                // and removed first, then the move, and the loop stops there. If no MoveAction is
                // found, the whole history is unwound with no score or move change.
                if (previous instanceof MoveAction) {
                    addScore(getUndoScore());
                    // The undo itself adds the undo score and counts as one more move.
                    incrementMoves();
                    break;
                }
            }
        }
    }

    /**
     * Score added per undone move; zero here, and subclasses return their penalty.
     */
    protected int getUndoScore() {
        return 0;
    }

    public void moveCards(CardStack from, CardStack to, int count) {
        log.debug("moveCards from= {}, to= {}, count= {}", from, to, count);
        addAction(MoveCardsAction.create(from, to, count));
    }

    public void recycle(CardStack from, CardStack to) {
        addAction(RecycleWasteAction.create(from, to));
    }

    public void flipTop(CardStack cardStack) {
        addAction(FlipTopAction.create(cardStack));
    }

    public void addScore(int score) {
        gameInfo.addScore(score);
    }

    public void incrementMoves() {
        gameInfo.incrementMoves();
    }

    public void parallelFlipMoveTop(CardStack from, CardStack to) {
        addAction(ParallelFlipMoveTopAction.create(from, to));
    }

    public void allFaceUp(CardStack stack, boolean faceUp) {
        addAction(FaceUpAction.create(stack, faceUp, stack.cardsSize() - 1));
    }

    public void faceUp(CardStack stack, boolean faceUp, int count) {
        addAction(FaceUpAction.create(stack, faceUp, count));
    }

    public void addAction(Action action) {
        log.debug("adding Action= {}", action);
        // Only UndoableAction instances are recorded; a plain scene2d action such as a
        // SequenceAction is neither recorded for undo nor counted as a move.
        if (action instanceof UndoableAction) {
            addToHistory((UndoableAction) action);
        }
        if (action instanceof MoveAction) {
            incrementMoves();
        }
        // The action is not run here; it runs wherever a bus subscriber attaches it.
        post(new ActorActionEvent(action));
    }

    protected void addToHistory(UndoableAction action) {
        actionHistory.add(action);
    }

    protected String getGameTypeId() {
        return gameTypeController.getCurrentGameTypeId();
    }

    protected String getGameTypeName() {
        return gameTypeController.getCurrentGameTypeName();
    }

    /**
     * Profiles are kept per game type id, so stats go to the currently selected game type.
     */
    protected Profile getPlayerProfile() {
        return this.profileService.getProfile(this.getGameTypeId());
    }

    public void post(Object event) {
        eventBus.post(event);
    }

}
