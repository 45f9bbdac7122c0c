/*
 * A text button labelled with an achievement's display value that keeps the achievement itself, so
 * click handlers can read it back through getAchievement.
 */
package com.galrifen.aio.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.galrifen.aio.achievements.AchievementValue;

import lombok.NonNull;

public class AchievementButton extends TextButton {
    private final AchievementValue achievement;

    public AchievementButton(Skin skin, @NonNull final AchievementValue achievementValue) {
        super(achievementValue.getDisplayValue(), skin);
        achievement = achievementValue;
    }

    public AchievementValue getAchievement() {
        return achievement;
    }
}
