// Stand-in for the Google Play services class GoogleAnalytics, used because the real library is
// not available here (Maven Central does not serve it).
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The one analytics instance of the process. It makes trackers, and the hits they send are logged
 * and kept here in the order sent, since there is no server to take them.
 */
public final class GoogleAnalytics {

  private static final String TAG = "GoogleAnalytics";

  private static GoogleAnalytics instance;

  private final List<Map<String, String>> sentHits = new ArrayList<>();

  private GoogleAnalytics() {
  }

  public static synchronized GoogleAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleAnalytics();
    }
    return instance;
  }

  /** A tracker configured by the xml resource with the given id. */
  public Tracker newTracker(int configResId) {
    // The resource id is ignored, so the tracker starts with no values, unlike the library, which
    // reads its settings from that xml.
    return new Tracker(this);
  }

  synchronized void dispatch(Map<String, String> hit) {
    Log.i(TAG, "hit sent: " + hit);
    sentHits.add(hit);
  }

  /** The hits sent so far by every tracker, oldest first. */
  public synchronized List<Map<String, String>> getSentHits() {
    return sentHits;
  }
}
