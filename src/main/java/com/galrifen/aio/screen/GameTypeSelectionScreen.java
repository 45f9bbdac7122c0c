/*
 * A menu screen that lists every game type from the game's definition provider in a selector
 * beneath a title, over a background. When the player picks a type, the screen unloads the game
 * screen's context, switches the game type controller to the chosen definition, and then makes the
 * game screen current. The renderer and controllers are reached through the game object, cast to
 * AioSolitaireGame.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.game.type.common.GameTypeController;
import com.galrifen.aio.game.type.common.GameTypeDefinition;
import com.galrifen.aio.screen.base.BaseMenuScreen;
import com.galrifen.aio.ui.GameTypeSelector;
import com.galrifen.aio.util.CallBack;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenContext;
import com.galrifen.util.screen.ScreenDefinition;

import java.util.List;

public class GameTypeSelectionScreen extends BaseMenuScreen {
    public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(GameTypeSelectionScreen.class);

    private static final GdxLogger log = new GdxLogger(GameTypeSelectionScreen.class);

    @Override
    protected Actor createRoot() {
        final Skin imagesUiSkin = Assets.get(AssetDescriptors.IMAGES_UI);

        final Texture texture = Assets.get(AssetDescriptors.BACKGROUND);
        final Table table = new Table();
        // A default padding of 5 applies to each cell added afterwards, both the label and the
        // selector.
        table.defaults().pad(5f);
        table.setBackground(new TextureRegionDrawable(new TextureRegion(texture)));

        final AioSolitaireGame game = (AioSolitaireGame)getGame();
        final List<GameTypeDefinition> gameTypeList = game.getGameTypeDefinitionProvider().getGameTypeDefinitions();

        final TextureAtlas atlas = Assets.get(AssetDescriptors.GAME_TYPES);
        final GameTypeSelector selector = new GameTypeSelector(atlas, imagesUiSkin);
        selector.addGameTypes(gameTypeList);
        // The callback's Void type means its return value is always null.
        selector.setCallBack(new CallBack<GameTypeDefinition, Void>() {
            @Override
            public Void call(GameTypeDefinition param) {
                log.debug("selected gameTypeDef= {}", param);

                setupGameType(param);

                return null;
            }
        });

        final Label label = new Label("SELECT GAME", imagesUiSkin);

        // The label and the selector sit in two stacked rows of one column.
        table.row();
        table.add(label).row();
        table.add(selector);

        table.center();
        // Filling the parent stretches the table and its background across the stage.
        table.setFillParent(true);
        table.pack();

        return table;
    }

    private void setupGameType(GameTypeDefinition gameTypeDefinition) {
        final ScreenContext screen = getScreenController().getScreen(GameScreen.SCREEN_DEFINITION);
        screen.unload();

        // Set before the screen switch, so the game screen's first render already updates the
        // chosen type's game controller.
        getGameTypeController().setCurrentGameType(gameTypeDefinition);

        getScreenController().setCurrentScreen(GameScreen.SCREEN_DEFINITION);
    }

    private GameTypeController getGameTypeController() {
        final AioSolitaireGame game = (AioSolitaireGame)getGame();
        return game.getGameTypeController();
    }

    /**
     * Adds nothing beyond the base class disposal.
     */
    @Override
    public void dispose() {
        super.dispose();
    }
}
