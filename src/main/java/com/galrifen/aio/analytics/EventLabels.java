/*
 * Holds only string constants; the private constructor keeps the class from being instantiated.
 */
package com.galrifen.aio.analytics;

/**
 * Labels of the analytics events sent when a game ends.
 */
public final class EventLabels {

    public static final String GAME_WON = "Game Won";
    public static final String GAME_LOST = "Game Lost";

    private EventLabels() {
    }
}
