/*
 * Loading screen that passes the shared asset manager and descriptor provider to the base loader.
 * It registers a runnable that, once loading is done, initialises Assets and switches to
 * EcsGameScreen.
 */
package com.galrifen.ecs.freecell.screen;

import com.galrifen.aio.assets.AssetDescriptorProviderImpl;
import com.galrifen.aio.assets.Assets;
import com.galrifen.util.screen.LoadingScreenBase;
import com.galrifen.util.screen.ScreenDefinition;

public class EcsLoadingScreen extends LoadingScreenBase {

    public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(EcsLoadingScreen.class);

    public EcsLoadingScreen() {
        super(Assets.getAssetManager(), AssetDescriptorProviderImpl.INSTANCE);
        setAfterLoadRunnable(new Runnable() {
            @Override
            public void run() {
                afterLoadDone();
            }
        });
    }

    @Override
    protected void update() {
        super.update();
    }

    private void afterLoadDone() {
        // Assets are initialised before the switch, so this runs before anything the game screen
        // does.
        Assets.init();

        getScreenController().setCurrentScreen(EcsGameScreen.SCREEN_DEFINITION);
    }
}
