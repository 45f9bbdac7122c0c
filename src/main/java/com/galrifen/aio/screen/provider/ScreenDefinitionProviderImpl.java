/*
 * Supplies the fixed list of screen definitions, one for each screen class, the debug achievements
 * screen included. A single shared instance is reached through INSTANCE, and the private
 * constructor blocks any others. getScreenDefinitions builds its list from each screen's static
 * SCREEN_DEFINITION constant.
 */
package com.galrifen.aio.screen.provider;

import com.galrifen.aio.screen.AboutScreen;
import com.galrifen.aio.screen.DGLoadingScreen;
import com.galrifen.aio.screen.GameScreen;
import com.galrifen.aio.screen.GameTypeSelectionScreen;
import com.galrifen.aio.screen.HowToPlayScreen;
import com.galrifen.aio.screen.LoadingScreen;
import com.galrifen.aio.screen.MenuScreen;
import com.galrifen.aio.screen.PromoScreen;
import com.galrifen.aio.screen.SettingsScreen;
import com.galrifen.aio.screen.StatsScreen;
import com.galrifen.aio.screen.debug.DebugAchievementsScreen;
import com.galrifen.util.screen.ScreenDefinition;
import com.galrifen.util.screen.ScreenDefinitionProvider;

import java.util.Arrays;
import java.util.List;

public class ScreenDefinitionProviderImpl implements ScreenDefinitionProvider {
    /**
     * The one shared instance of the provider.
     */
    public static final ScreenDefinitionProviderImpl INSTANCE = new ScreenDefinitionProviderImpl();

    private ScreenDefinitionProviderImpl() {
    }

    @Override
    public List<ScreenDefinition> getScreenDefinitions() {
        // Each call returns a new fixed-size list from Arrays.asList. Elements can be replaced
        // with set, but add and remove throw UnsupportedOperationException.
        return Arrays.asList(
                GameScreen.SCREEN_DEFINITION,
                HowToPlayScreen.SCREEN_DEFINITION,
                LoadingScreen.SCREEN_DEFINITION,
                MenuScreen.SCREEN_DEFINITION,
                SettingsScreen.SCREEN_DEFINITION,
                StatsScreen.SCREEN_DEFINITION,
                AboutScreen.SCREEN_DEFINITION,
                DGLoadingScreen.SCREEN_DEFINITION,
                GameTypeSelectionScreen.SCREEN_DEFINITION,
                PromoScreen.SCREEN_DEFINITION,
                DebugAchievementsScreen.SCREEN_DEFINITION
        );
    }

}
