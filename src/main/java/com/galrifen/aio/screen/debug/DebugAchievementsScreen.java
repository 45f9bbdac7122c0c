/*
 * Debug screen that shows one button for each achievement value, laid out four to a row, plus a
 * back button to the menu. A click on an achievement button goes through its listener to the play
 * services controller. Incremental achievements are incremented, the others are unlocked, and each
 * action is logged with the achievement's display value. The controller is set in the base show
 * before createRoot runs, so it is in place before any button can be clicked.
 */
package com.galrifen.aio.screen.debug;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.screen.MenuScreen;
import com.galrifen.aio.screen.base.BaseMenuScreen;
import com.galrifen.aio.ui.AchievementButton;
import com.galrifen.aio.ui.util.WidgetFactory;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenDefinition;

import java.util.Arrays;
import java.util.List;

public class DebugAchievementsScreen extends BaseMenuScreen {

    private static final GdxLogger log = new GdxLogger(DebugAchievementsScreen.class);
    public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(DebugAchievementsScreen.class);

    @Override
    protected Actor createRoot() {
        Table root = WidgetFactory.table();
        Table table = WidgetFactory.table();
        Skin defaultSkin = Assets.get(AssetDescriptors.DEFAULT_SKIN);

        Texture texture = Assets.get(AssetDescriptors.BACKGROUND);
        root.setBackground(new TextureRegionDrawable(new TextureRegion(texture)));
        Texture tableBg = Assets.get(AssetDescriptors.UI_BACKGROUND);
        table.setBackground(new TextureRegionDrawable(new TextureRegion(tableBg)));

        // Lists the enum constants in declaration order, which sets the order of the buttons in
        // the grid.
        List<AchievementValue> achievementValueList = Arrays.asList(AchievementValue.values());

        for (int i = 0; i < achievementValueList.size(); i++) {
            AchievementValue achievement = achievementValueList.get(i);
            AchievementButton button = new AchievementButton(defaultSkin, achievement);
            button.addListener(new AchievementListener(achievement));
            table.add(button).width(120).height(80).space(SPACING);
            // i % 4 == 3 holds for i = 3, 7, 11 and so on, so a row closes after every fourth
            // button. With 10 achievements, for example, the rows hold 4, 4 and 2 buttons.
            if (i > 0 && i % 4 == 3) {
                table.row();
            }
        }

        // Closes the last row so the back button starts a row of its own.
        table.row();

        TextButton backButton = new TextButton("Back", defaultSkin);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setCurrentScreen(MenuScreen.SCREEN_DEFINITION);
            }
        });
        // The back button has the same size and spacing as the achievement buttons.
        table.add(backButton).width(120).height(80).space(SPACING);

        table.center();
        table.pack();

        root.add(table);
        root.center();
        root.setFillParent(true);
        root.pack();

        return root;
    }

    /**
     * Logs the achievement, then asks the controller to increment it.
     */
    private void incrementAchievement(AchievementValue achievement) {
        log.debug("incrementAchievement= {}", achievement.getDisplayValue());
        playServicesController.incrementAchievement(achievement);
    }

    /**
     * Logs the achievement, then asks the controller to unlock it.
     */
    private void unlockAchievement(AchievementValue achievement) {
        log.debug("unlockAchievement= {}", achievement.getDisplayValue());
        playServicesController.unlockAchievement(achievement);
    }


    /**
     * One listener per button, holding that button's achievement. Being an inner class, it calls
     * the enclosing screen's increment and unlock methods.
     */
    private class AchievementListener extends ClickListener {
        private final AchievementValue achievementValue;

        public AchievementListener(AchievementValue achievementValue) {
            this.achievementValue = achievementValue;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The achievement's own isIncremental flag decides whether a click increments it or
            // unlocks it.
            if (achievementValue.isIncremental()) {
                incrementAchievement(achievementValue);
            } else {
                unlockAchievement(achievementValue);
            }
        }
    }
}
