/*
 * Screen and event tracking that the game asks of its platform.
 */
package com.galrifen.aio.analytics;

public interface AnalyticsController {

    void trackScreen(String screenName);

    void trackEvent(String category, String action);

    void trackEvent(String category, String action, String label);

}
