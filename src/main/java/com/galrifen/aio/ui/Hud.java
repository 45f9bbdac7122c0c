/*
 * Builds a stage with a bottom-aligned row of four buttons: deal, menu, game and undo. Deal, menu
 * and game each first disable user interaction in the game controller and then show a choice
 * dialog. A dialog's result either redeals through the game controller or switches screens through
 * the screen controller, and undo goes straight to the game controller. Dialog choices travel as
 * the int constants below: setObject attaches them to each button, and the dialog's result method
 * matches them again.
 */
package com.galrifen.aio.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.config.GameInfo;
import com.galrifen.aio.game.type.common.GameTypeController;
import com.galrifen.aio.screen.GameTypeSelectionScreen;
import com.galrifen.aio.screen.HowToPlayScreen;
import com.galrifen.aio.screen.MenuScreen;
import com.galrifen.aio.screen.StatsScreen;
import com.galrifen.aio.ui.util.WidgetFactory;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenController;
import com.galrifen.util.screen.ScreenDefinition;

/** UI related to controller, ie. functions that affect a level play thru. */
public class Hud extends Stage {
    private static final GdxLogger log = new GdxLogger(Hud.class);

    /**
     * Result codes for dialog buttons: the deal dialog uses 0 to 3, the menu dialog 4 and 5, the
     * game dialog 6 and 7; within one dialog they must differ so result can tell the buttons
     * apart.
     */
    private static final int SHUFFLE_DEAL = 0;
    private static final int SELECT_DEAL = 1;
    private static final int REPEAT_DEAL = 2;
    private static final int NEXT_DEAL = 3;
    private static final int SELECT_GAME = 4;
    private static final int MENU = 5;
    private static final int STATISTICS = 6;
    private static final int RULES = 7;

    /**
     * Padding used between HUD buttons and inside the dialogs.
     */
    private static final float PAD = 10f;

    public static final float DEFAULT_BUTTON_WIDTH = 64f;
    public static final float DEFAULT_BUTTON_HEIGHT = 64f;

    /**
     * Allowed deal-number range; the select dialog clamps its input to it and the deal dialog
     * clamps the current game number to it.
     */
    private static final int MIN_GAME_NUMBER = 1;
    private static final int MAX_GAME_NUMBER = 1000000;

    private final Skin uiImagesSkin;
    private final ScreenController screenController;
    private final GameTypeController controller;

    /**
     * The screen controller is read from the game type controller once, and both are kept for the
     * life of the stage.
     */
    public Hud(final GameTypeController controller) {
        this.controller = controller;
        this.screenController = controller.getScreenController();

        // The skin has to be loaded before init, because every button and dialog is built from its
        // styles.
        uiImagesSkin = Assets.get(AssetDescriptors.IMAGES_UI);

        init();
    }

    private void init() {
        final Table table = WidgetFactory.table();

        // Each button takes its style by name from the UI image skin, so the skin must define
        // deal, menu, game and undo button styles.
        final Button deal = new Button(uiImagesSkin, "deal");
        deal.setSize(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT);
        deal.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showDealDialog();
            }
        });

        final Button menu = new Button(uiImagesSkin, "menu");
        menu.setSize(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT);
        menu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showMenuDialog();
            }
        });

        final Button game = new Button(uiImagesSkin, "game");
        game.setSize(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT);
        game.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showGameDialog();
            }
        });

        final Button undo = new Button(uiImagesSkin, "undo");
        undo.setSize(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT);
        undo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                undo();
            }
        });

        // The cell size and padding decide the final layout; the earlier setSize calls are
        // replaced once the table lays the buttons out.
        table.add(deal).size(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT).pad(PAD);
        table.add(menu).size(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT).pad(PAD);
        table.add(game).size(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT).pad(PAD);
        table.add(undo).size(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT).pad(PAD);
        // Together with setFillParent below, this pins the button row to the bottom edge of the
        // stage.
        table.bottom();

        // Returning false does not claim the touch, so this listener only logs, and later touch-up
        // or drag events for that touch do not come to it.
        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                log.debug("touch down closing menus");
                return false;
            }
        });
        table.setFillParent(true);

        table.pack();

        // Adding the table to the stage's root lets fill-parent size it to the stage.
        addActor(table);
    }

    /**
     * Called before each dialog is shown; it acts on the game controller, not on this stage's
     * widgets.
     */
    private void disableUserInteraction() {
        controller.getGameController().disableUserInteraction();
    }

    /** Shows the popup with the stats and rules choices. */
    private void showGameDialog() {
        disableUserInteraction();
        new GameDialog(uiImagesSkin).show(this);
    }

    private void showStatistics() {
        setCurrentScreen(StatsScreen.SCREEN_DEFINITION);
    }

    private void showRules() {
        setCurrentScreen(HowToPlayScreen.SCREEN_DEFINITION);
    }

    private void showMenuDialog() {
        disableUserInteraction();
        new MenuDialog(uiImagesSkin).show(this);
    }

    private void showMenu() {
        setCurrentScreen(MenuScreen.SCREEN_DEFINITION);
    }

    private void showGameSelection() {
        setCurrentScreen(GameTypeSelectionScreen.SCREEN_DEFINITION);
    }

    /**
     * Passes an explicit deal number, while shuffleDeal calls the no-argument reDeal.
     */
    private void reDeal(final long gameNumber) {
        controller.getGameController().reDeal(gameNumber);
    }

    private void showDealDialog() {
        disableUserInteraction();
        new DealDialog(uiImagesSkin).show(this);
    }

    private void shuffleDeal() {
        controller.getGameController().reDeal();
    }

    private void selectDeal() {
        log.debug("select Deal");
        // ask for a deal number
        final Dialog dialog = createSelectDealDialog();
        // Runs from the deal dialog's result, so the deal dialog hides while this second dialog
        // opens on the same stage.
        dialog.show(this);
    }

    /**
     * The field starts at "1". The digits-only filter still lets through an empty text or a number
     * too long for a long. Both fail to parse and fall back to a random number from 1 to 1000000;
     * a number outside that range is clamped to it.
     */
    private Dialog createSelectDealDialog() {
        final TextField gameField = new TextField("1", uiImagesSkin);
        gameField.setTextFieldFilter(new TextField.TextFieldFilter.DigitsOnlyFilter());

        final Dialog dialog = new Dialog("", uiImagesSkin, "dialog") {
            @Override
            protected void result(final Object object) {
                // Only a Boolean true from OK redeals; text 2500000 parses and is clamped to
                // 1000000, and 0 becomes 1.
                if (object instanceof Boolean) {
                    Boolean result = (Boolean) object;
                    if (result) {
                        final String text = gameField.getText();
                        long gameNumber;
                        try {
                            gameNumber = Long.parseLong(text);
                        } catch (NumberFormatException nfe) {
                            log.error("Error parsing gameNumber", nfe);
                            gameNumber = MathUtils.random(MIN_GAME_NUMBER, MAX_GAME_NUMBER);
                        }
                        reDeal(MathUtils.clamp(gameNumber, MIN_GAME_NUMBER, MAX_GAME_NUMBER));
                    }
                }
            }
        };
        dialog.pad(PAD);
        final Table contentTable = dialog.getContentTable();
        contentTable.add("SELECT A GAME").row();
        // The prompt is built from the same constants used for clamping, so it reads "Enter a
        // number between 1 - 1000000".
        contentTable.add("Enter a number between " + MIN_GAME_NUMBER + " - " + MAX_GAME_NUMBER).row();
        contentTable.add(gameField);
        // button(text, object) makes a text button whose object reaches result: true for OK, false
        // for Cancel.
        dialog.button("OK", true);
        dialog.button("Cancel", false);

        return dialog;
    }

    /**
     * Undo needs no dialog and does not disable interaction first.
     */
    private void undo() {
        controller.getGameController().undo();
    }

    /**
     * Every screen change goes through the screen controller read in the constructor.
     */
    private void setCurrentScreen(ScreenDefinition screenDefinition) {
        screenController.setCurrentScreen(screenDefinition);
    }

    /**
     * A popup built only from its button table; each choice hands a deal code to result.
     */
    private class DealDialog extends Dialog {
        public DealDialog(final Skin skin) {
            super("", skin, "dialog");
            super.setSize(400, 400);
            init();
        }

        private void init() {
            // clearChildren drops the title and content rows, leaving only the button table that
            // is added back on the next line.
            clearChildren();

            final Table buttonTable = this.getButtonTable();
            add(buttonTable);

            final TextButton newDealButton = new TextButton("NEW DEAL (SHUFFLE)", this.getSkin());
            newDealButton.getLabelCell().padTop(PAD);
            final TextButton repeatDealButton = new TextButton("REPEAT DEAL", this.getSkin());
            repeatDealButton.getLabelCell().padTop(PAD);
            final TextButton nextDealButton = new TextButton("NEXT DEAL", this.getSkin());
            nextDealButton.getLabelCell().padTop(PAD);
            final TextButton selectDealButton = new TextButton("SELECT DEAL", this.getSkin());
            selectDealButton.getLabelCell().padTop(PAD);
            final TextButton cancelButton = new TextButton("CANCEL", this.getSkin());
            cancelButton.getLabelCell().padTop(PAD);

            // Rows appear as new, next, select, repeat and cancel; this order is only visual,
            // since results come from setObject.
            buttonTable.add(newDealButton).row();
            buttonTable.add(nextDealButton).row();
            buttonTable.add(selectDealButton).row();
            buttonTable.add(repeatDealButton).row();
            buttonTable.add(cancelButton).padBottom(PAD).row();

            // setObject maps each button to its result code, and the dialog's button table
            // listener passes the clicked button's value to result. Cancel maps to null, which
            // fails the instanceof check, so only hide runs.
            this.setObject(newDealButton, SHUFFLE_DEAL);
            this.setObject(repeatDealButton, REPEAT_DEAL);
            this.setObject(nextDealButton, NEXT_DEAL);
            this.setObject(selectDealButton, SELECT_DEAL);
            this.setObject(cancelButton, null);
        }

        @Override
        protected void result(final Object object) {
            log.debug("result= {}", object);
            // The current game number is clamped before use, so a stored 0 becomes 1; with 42,
            // repeat redeals 42 and next redeals 43.
            long currentGameNumber = GameInfo.INSTANCE.getGameNumber();
            log.debug("currentGameNumber= {}", currentGameNumber);
            currentGameNumber = MathUtils.clamp(currentGameNumber, MIN_GAME_NUMBER, MAX_GAME_NUMBER);
            log.debug("clamp currentGameNumber= {}", currentGameNumber);

            if (object instanceof Integer) {
                final Integer result = (Integer) object;

                // Integer results are unboxed and compared with the int codes.
                if (result == SHUFFLE_DEAL) {
                    shuffleDeal();
                } else if (result == SELECT_DEAL) {
                    // SELECT_DEAL opens the number dialog instead of dealing at once.
                    selectDeal();
                } else if (result == REPEAT_DEAL) {
                    reDeal(currentGameNumber);
                } else if (result == NEXT_DEAL) {
                    reDeal(currentGameNumber + 1);
                }
            }
            this.hide();
        }
    }

    private class GameDialog extends Dialog {
        public GameDialog(final Skin skin) {
            super("", skin, "dialog");
            super.setSize(400, 400);
            init();
        }

        private void init() {
            clearChildren();

            final Table buttonTable = this.getButtonTable();
            add(buttonTable);

            final TextButton statsButton = new TextButton("STATS", this.getSkin());
            statsButton.getLabelCell().padTop(PAD);
            final TextButton rulesButton = new TextButton("RULES", this.getSkin());
            rulesButton.getLabelCell().padTop(PAD);
            final TextButton cancelButton = new TextButton("CANCEL", this.getSkin());
            cancelButton.getLabelCell().padTop(PAD);

            buttonTable.add(statsButton).row();
            buttonTable.add(rulesButton).row();
            buttonTable.add(cancelButton).padBottom(PAD).row();

            // Stats and rules both switch screens through the screen controller; cancel maps to
            // null and only closes the dialog.
            this.setObject(statsButton, STATISTICS);
            this.setObject(rulesButton, RULES);
            this.setObject(cancelButton, null);
        }

        @Override
        protected void result(final Object object) {
            log.debug("result= {}", object);

            if (object instanceof Integer) {
                final Integer result = (Integer) object;

                if (result == STATISTICS) {
                    showStatistics();
                } else if (result == RULES) {
                    showRules();
                }
            }
            this.hide();
        }
    }

    private class MenuDialog extends Dialog {
        public MenuDialog(final Skin skin) {
            super("", skin, "dialog");
            super.setSize(400, 400);
            init();
        }

        private void init() {
            clearChildren();

            final Table buttonTable = this.getButtonTable();
            add(buttonTable);

            final TextButton selectButton = new TextButton("SELECT GAME", this.getSkin());
            selectButton.getLabelCell().padTop(PAD);
            final TextButton menuButton = new TextButton("MENU", this.getSkin());
            menuButton.getLabelCell().padTop(PAD);
            final TextButton cancelButton = new TextButton("CANCEL", this.getSkin());
            cancelButton.getLabelCell().padTop(PAD);

            buttonTable.add(selectButton).row();
            buttonTable.add(menuButton).row();
            buttonTable.add(cancelButton).padBottom(PAD).row();

            // SELECT GAME goes to the game type selection screen and MENU to the menu screen;
            // cancel's null result only hides the dialog.
            this.setObject(selectButton, SELECT_GAME);
            this.setObject(menuButton, MENU);
            this.setObject(cancelButton, null);
        }

        @Override
        protected void result(final Object object) {
            log.debug("result= {}", object);

            if (object instanceof Integer) {
                final Integer result = (Integer) object;

                if (result == SELECT_GAME) {
                    showGameSelection();
                } else if (result == MENU) {
                    showMenu();
                }
            }
            this.hide();
        }
    }
}
