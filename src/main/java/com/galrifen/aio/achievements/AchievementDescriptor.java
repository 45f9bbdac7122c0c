/*
 * Adds an achievement identifier and an incremental flag to Displayable.
 */
package com.galrifen.aio.achievements;

import com.galrifen.util.format.Displayable;

public interface AchievementDescriptor extends Displayable {

    String getAchievementId();

    boolean isIncremental();

}
