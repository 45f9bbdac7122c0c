/*
 * Klondike variant that turns three cards at a time; its init switches the shared GameConfig flag
 * on after the parent constructor has cleared it and before the waste is laid out.
 */
package com.galrifen.aio.game.controller;

import com.galrifen.aio.config.GameConfig;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;

public class SolitaireDealThreeGameController extends SolitaireGameController {
    private static final GdxLogger log = new GdxLogger(SolitaireDealThreeGameController.class);

    public SolitaireDealThreeGameController(GameBase game) {
        // The base constructor already runs this class's init().
        super(game);
    }

    @Override
    protected void init() {
        GameConfig.INSTANCE.setDrawThreeCards(true);
        super.init();
    }
}
