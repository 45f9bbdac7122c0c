// Stand-in for the Google Play services class Tracker, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends hits. The values set on the tracker (app name, version, id, screen name) go with every
 * hit it sends.
 */
public class Tracker {

  private final GoogleAnalytics analytics;
  private final Map<String, String> fields = new HashMap<>();

  Tracker(GoogleAnalytics analytics) {
    this.analytics = analytics;
  }

  public void setAppName(String appName) {
    fields.put("appName", appName);
  }

  public void setAppVersion(String appVersion) {
    fields.put("appVersion", appVersion);
  }

  public void setAppId(String appId) {
    fields.put("appId", appId);
  }

  public void setScreenName(String screenName) {
    fields.put("screenName", screenName);
  }

  /** Sends a hit built by HitBuilders, together with the tracker's values. */
  public void send(Map<String, String> params) {
    Map<String, String> hit = new HashMap<>(fields);
    hit.putAll(params);
    // Only hands the merged hit to GoogleAnalytics to log and keep; the library queues hits for
    // upload to its servers.
    analytics.dispatch(hit);
  }
}
