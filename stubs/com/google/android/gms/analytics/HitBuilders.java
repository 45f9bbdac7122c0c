// Stand-in for the Google Play services class HitBuilders, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of the hits a Tracker sends. A hit is a map of its values; "hitType" tells its kind.
 */
public class HitBuilders {

  public static class ScreenViewBuilder {

    public Map<String, String> build() {
      Map<String, String> hit = new HashMap<>();
      hit.put("hitType", "screenview");
      return hit;
    }
  }

  public static class EventBuilder {

    private final Map<String, String> hit = new HashMap<>();

    public EventBuilder() {
      hit.put("hitType", "event");
    }

    public EventBuilder setCategory(String category) {
      hit.put("category", category);
      return this;
    }

    public EventBuilder setAction(String action) {
      hit.put("action", action);
      return this;
    }

    public EventBuilder setLabel(String label) {
      hit.put("label", label);
      return this;
    }

    public Map<String, String> build() {
      return new HashMap<>(hit);
    }
  }
}
