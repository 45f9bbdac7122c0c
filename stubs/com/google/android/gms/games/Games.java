// Stand-in for the Google Play services class Games, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The Play Games service: its Api and scope for the client, and its achievements, which are kept
 * in memory since there is no server to keep them.
 */
public final class Games {

  public static final Api API = new Api("Games.API");

  public static final Scope SCOPE_GAMES = new Scope("games");

  private Games() {
  }

  public static final class Achievements {

    /** The action of the intent that shows the achievements. */
    public static final String VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    private static final String TAG = "Games.Achievements";

    private static final Set<String> unlocked = new LinkedHashSet<>();
    private static final Map<String, Integer> steps = new HashMap<>();

    private Achievements() {
    }

    public static synchronized void unlock(GoogleApiClient client, String id) {
      Log.i(TAG, "unlock " + id);
      // The client is ignored, so a disconnected one works here, where the real call throws
      // IllegalStateException.
      unlocked.add(id);
    }

    public static synchronized void increment(GoogleApiClient client, String id, int numSteps) {
      Log.i(TAG, "increment " + id + " by " + numSteps);
      // Steps add up without limit, where the real service caps them at the achievement's total.
      steps.merge(id, numSteps, Integer::sum);
    }

    public static Intent getAchievementsIntent(GoogleApiClient client) {
      return new Intent(VIEW_ACHIEVEMENTS);
    }

    /** The ids unlocked so far, in the order first unlocked. */
    public static synchronized Set<String> getUnlocked() {
      return unlocked;
    }

    /** The steps added so far, by achievement id. */
    public static synchronized Map<String, Integer> getSteps() {
      return steps;
    }
  }
}
