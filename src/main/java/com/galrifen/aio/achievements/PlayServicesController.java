/*
 * Declares the sign-in, achievement-display, unlock and increment operations, each achievement
 * call taking an AchievementValue.
 */
package com.galrifen.aio.achievements;

public interface PlayServicesController {

    void signIn();

    void showAchievements();

    void unlockAchievement(AchievementValue achievement);

    void incrementAchievement(AchievementValue achievement);

    boolean isSignedIn();

}
