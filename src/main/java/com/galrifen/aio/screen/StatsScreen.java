/*
 * Shows the player's statistics for the current game type as a two-column table of labels and
 * values over a full-screen background, with buttons to reset those statistics or go back to the
 * game screen. postInit takes the game type controller from the game. createRoot fills the single
 * root table through buildTable and hands it to the base class. Because buildTable reads
 * gameTypeController, postInit must have run before the root is built. reset clears the profile
 * data and rebuilds the same root table in place, so the new figures appear without creating a new
 * stage.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.game.type.common.GameTypeController;
import com.galrifen.aio.profile.PlayerProfileService;
import com.galrifen.aio.profile.PlayerProfileServiceImpl;
import com.galrifen.aio.profile.Profile;
import com.galrifen.aio.screen.base.BaseMenuScreen;
import com.galrifen.aio.ui.util.WidgetFactory;
import com.galrifen.util.screen.ScreenDefinition;

public class StatsScreen extends BaseMenuScreen {
    public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(StatsScreen.class);
    private GameTypeController gameTypeController;
    /**
     * Shared profile service instance; it holds the statistics that are read and reset here, keyed
     * by game type id.
     */
    private final PlayerProfileService profileService = PlayerProfileServiceImpl.INSTANCE;
    /**
     * Created once per screen object and reused. buildTable clears and refills it, so rebuilding
     * never stacks a second copy of the content.
     */
    private final Table root = WidgetFactory.table();
    /**
     * Looked up when the screen object is constructed, not on each show.
     */
    private final Skin imagesUiSkin = Assets.get(AssetDescriptors.IMAGES_UI);

    @Override
    public void postInit() {
        AioSolitaireGame game = (AioSolitaireGame) getGame();
        this.gameTypeController = game.getGameTypeController();
    }

    @Override
    protected Actor createRoot() {
        buildTable();
        return root;
    }

    private void buildTable() {
        // Removes the previous content so that a rebuild after reset replaces the table instead of
        // appending to it.
        root.clear();

        // Statistics are kept per game type, so the profile is fetched for whichever game type is
        // current.
        Profile playerProfile = profileService.getProfile(gameTypeController.getCurrentGameTypeId());

        Texture texture = Assets.get(AssetDescriptors.BACKGROUND);
        root.setBackground(new TextureRegionDrawable(new TextureRegion(texture)));

        Table table = WidgetFactory.table();
        Texture tableBg = Assets.get(AssetDescriptors.UI_BACKGROUND);
        table.setBackground(new TextureRegionDrawable(new TextureRegion(tableBg)));
        table.pad(10);

        // The title spans both columns so that it sits centered above the label and value pairs.
        table.add("STATISTICS").colspan(2).center();
        table.row();
        // An empty cell 60 units tall acts as a vertical spacer, and row() closes it.
        table.add().height(60).row();
        // Each statistic fills one row, with its label left-aligned in the first column and its
        // value right-aligned in the second.
        table.add("Games Won").left();
        table.add(playerProfile.getGamesWonString()).right();
        table.row();
        table.add("Games Played").left();
        table.add(playerProfile.getGamesPlayedString()).right();
        table.row();
        table.add("Win Percentage").left();
        table.add(playerProfile.getWinPercentage()).right();
        table.row();
        table.add("Best Score").left();
        table.add(playerProfile.getBestScoreString()).right();
        table.row();
        table.add("Least Moves").left();
        table.add(playerProfile.getLeastMovesString()).right();
        table.row();
        table.add("Best Time").left();
        table.add(playerProfile.getBestTimeString()).right();
        table.row();
        table.add("Total Time").left();
        table.add(playerProfile.getTotalTimeString()).right();
        table.row();

        TextButton resetButton = new TextButton("RESET", imagesUiSkin, "small");
        // The top padding shifts the button label down inside the "small" button style.
        resetButton.getLabelCell().padTop(10);

        resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                reset();
            }
        });

        TextButton backButton = new TextButton("BACK", imagesUiSkin, "small");
        backButton.getLabelCell().padTop(10);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                back();
            }
        });

        // Adds a spacer, then puts RESET in the left column and BACK in the right column of the
        // same row.
        table.add().height(60).row();
        table.add(resetButton).padLeft(10);
        table.add(backButton).padRight(10);

        table.center();
        table.pack();

        root.add(table);
        // Filling the parent makes the root cover the whole stage, so its single centered cell
        // places the table in the middle of the screen.
        root.setFillParent(true);
        root.pack();
    }

    /**
     * Wipes the statistics of the current game type only, then rebuilds the table so the cleared
     * values show at once.
     */
    private void reset() {
        profileService.reset(gameTypeController.getCurrentGameTypeId());
        buildTable();
    }

    private void back() {
        // Goes to the game screen rather than to the menu.
        setCurrentScreen(GameScreen.SCREEN_DEFINITION);
    }
}
