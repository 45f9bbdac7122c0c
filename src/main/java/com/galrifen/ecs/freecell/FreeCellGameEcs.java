/*
 * Sets up the FreeCell game at startup: it turns on debug logging, creates the shared assets,
 * shows a banner ad only when the ad controller reports a network connection, registers the game
 * and loading screens and then opens the loading screen. On shutdown it disposes the base class
 * first and the shared assets after it.
 */
package com.galrifen.ecs.freecell;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.galrifen.aio.achievements.PlayServicesController;
import com.galrifen.aio.admob.AdController;
import com.galrifen.aio.assets.Assets;
import com.galrifen.ecs.freecell.screen.EcsGameScreen;
import com.galrifen.ecs.freecell.screen.EcsLoadingScreen;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;
import com.galrifen.util.screen.ScreenDefinition;

import java.util.Arrays;

import lombok.Getter;

public class FreeCellGameEcs extends GameBase {

    private static final GdxLogger log = new GdxLogger(FreeCellGameEcs.class);
    @Getter
    private final AdController adController;
    @Getter
    private final PlayServicesController playServicesController;

    /**
     * The controllers are stored as given and exposed through Lombok getters; create calls
     * adController straight away, so it must not be null.
     */
    public FreeCellGameEcs(AdController adController, PlayServicesController playServicesController) {
        this.adController = adController;
        this.playServicesController = playServicesController;
    }

    private static final ObjectMap<Integer, ScreenDefinition> SCREENS_BY_KEY = new ObjectMap<Integer, ScreenDefinition>() {};

    @Override
    public void create() {
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        Assets.create();

        log.debug("network connected= {}", adController.isNetworkConnected());

        if (adController.isNetworkConnected()) {
            adController.showBanner();
        }

        initScreens();
        // The loading screen is set only after both screens have been registered.
        setCurrentScreen(EcsLoadingScreen.SCREEN_DEFINITION);
    }

    private void initScreens() {
        addScreens(Arrays.asList(
                EcsGameScreen.SCREEN_DEFINITION
                , EcsLoadingScreen.SCREEN_DEFINITION
        ));
    }

    @Override
    public void dispose() {
        super.dispose();
        Assets.dispose();
    }
}
