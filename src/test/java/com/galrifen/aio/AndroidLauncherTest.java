/*
 * Robolectric tests that build the real AndroidLauncher activity and check four things: the screen
 * layout, the analytics hits it sends, Play Games sign-in and achievements, and its ad and network
 * behaviour. A final test drives a separate PlayServicesHelper by hand. Each test builds its own
 * launcher, mostly with setup(), which runs the full start-up lifecycle. The playGames test steps
 * the lifecycle itself. The three private helpers at the end read a RelativeLayout rule, swap the
 * active network on the shadow ConnectivityManager, and run tasks queued on the main looper.
 * Posted work such as sign-in callbacks only happens after idle() runs.
 */
package com.galrifen.aio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.achievements.PlayServicesHelper;
import com.galrifen.aio.achievements.PlayServicesListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

  @Test
  public void startShowsTheBannerAboveTheGameInAFullScreenWindow() throws Exception {
    // setup() drives create through resume and makes the activity visible, so the views have been
    // measured and laid out before the size assertions below. The launcher also registers itself
    // as Gdx.app.
    AndroidLauncher a = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    assertSame(a, Gdx.app);
    // The content frame's first child is the RelativeLayout that holds both the banner (child 0)
    // and the game view (child 1).
    RelativeLayout layout = (RelativeLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    View banner = layout.getChildAt(0);
    assertTrue(banner instanceof AdView);
    assertEquals(R.id.adViewId, banner.getId());
    assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));
    View game = layout.getChildAt(1);
    assertSame(((AndroidGraphics) a.getGraphics()).getView(), game);
    // For BELOW, getRule returns the anchor's id rather than TRUE, so this checks that the game is
    // anchored under the banner.
    assertEquals(R.id.adViewId, rule(game, RelativeLayout.BELOW));
    assertEquals(0, banner.getTop());
    // The expected banner height is 50 density-independent pixels converted and rounded to pixels:
    // density 1.0 gives 50, density 1.5 gives 75, density 2.0 gives 100.
    assertEquals(Math.round(50 * a.getResources().getDisplayMetrics().density), banner.getHeight());
    assertEquals(layout.getWidth(), banner.getWidth());
    assertEquals(banner.getBottom(), game.getTop());
    assertTrue(game.getHeight() > 0);
    assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    assertNull(a.getActionBar());

    // The theme and permissions are read back from the merged manifest through the PackageManager,
    // not from the running window.
    PackageManager pm = a.getPackageManager();
    assertEquals(android.R.style.Theme_NoTitleBar_Fullscreen,
        pm.getActivityInfo(a.getComponentName(), 0).getThemeResource());
    // containsAll lets the manifest request more permissions than these two.
    assertTrue(Arrays.asList(pm.getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS)
        .requestedPermissions).containsAll(List.of(permission.INTERNET, permission.ACCESS_NETWORK_STATE)));
  }

  @Test
  public void analyticsSendsScreenAndEventHits() {
    AndroidLauncher a = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    List<Map<String, String>> hits = GoogleAnalytics.getInstance(a).getSentHits();
    // The returned list is the live record, so clearing it drops whatever setup sent and lets the
    // indices below count from the first call in this test.
    hits.clear();
    a.trackScreen("Menu");
    a.trackEvent("Game", "Won", "golf");
    a.trackEvent("Game", "Lost", null);
    a.trackEvent("Game", "Lost", "");
    a.trackEvent("Game", "Lost");
    // There are five calls and five hits: one screenview and four events.
    assertEquals(5, hits.size());
    assertEquals("screenview", hits.get(0).get("hitType"));
    assertEquals("Menu", hits.get(0).get("screenName"));
    assertEquals("event", hits.get(1).get("hitType"));
    assertEquals("Game", hits.get(1).get("category"));
    assertEquals("Won", hits.get(1).get("action"));
    assertEquals("golf", hits.get(1).get("label"));
    // A null label, an empty label and the two-argument overload all produce an event with no
    // label key at all.
    for (Map<String, String> hit : hits.subList(2, 5)) {
      assertEquals("Lost", hit.get("action"));
      assertFalse(hit.containsKey("label"));
    }
  }

  @Test
  public void playGamesSignsInShowsAchievementsAndReachesTheClientWhenOnline() {
    // The controller is kept so the test can later walk the activity through start, resume, pause
    // and stop itself.
    ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
    AndroidLauncher a = controller.create().get();
    assertFalse(a.isSignedIn());
    // Right after create the activity is not yet signed in. Sign-in completes only when the queued
    // main-looper work runs.
    idle();
    assertTrue(a.isSignedIn());
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Sign In Succeeded.")));

    ShadowActivity shadow = shadowOf(a);
    a.showAchievements();
    ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
    assertEquals(Games.Achievements.VIEW_ACHIEVEMENTS, started.intent.getAction());
    // Achievements open through startActivityForResult, and this test expects request code 101.
    assertEquals(101, started.requestCode);

    // The recorded unlocks and step counts are cleared, so only this test's calls are compared
    // below.
    Games.Achievements.getUnlocked().clear();
    Games.Achievements.getSteps().clear();
    a.unlockAchievement(AchievementValue.FIRST_WIN_CLASSIC);
    a.incrementAchievement(AchievementValue.TEN_WINS_CLASSIC);
    // With no active network, the next unlock and increment are dropped. Only FIRST_WIN and a
    // single step for TEN_WINS remain.
    network(a, null);
    a.unlockAchievement(AchievementValue.ONE_HOUR_CLASSIC);
    a.incrementAchievement(AchievementValue.FIFTY_WINS_CLASSIC);
    assertEquals(List.of(AchievementValue.FIRST_WIN_CLASSIC.getAchievementId()),
        new ArrayList<>(Games.Achievements.getUnlocked()));
    assertEquals(Map.of(AchievementValue.TEN_WINS_CLASSIC.getAchievementId(), 1),
        Games.Achievements.getSteps());

    // Stopping the activity signs out. showAchievements while signed out starts no activity, and
    // running the looper afterwards signs in again.
    controller.start().resume().pause().stop();
    assertFalse(a.isSignedIn());
    a.showAchievements();
    assertNull(shadow.getNextStartedActivityForResult());
    idle();
    assertTrue(a.isSignedIn());

    // A cancelled result for the resolve request code is logged as a failed sign-in.
    a.onActivityResult(PlayServicesHelper.RC_RESOLVE, Activity.RESULT_CANCELED, null);
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("Sign in Failed")));
  }

  @Test
  public void adsFollowTheNetworkShowTheBannerAndHandTheInterstitialCallbackToTheGameThreadThenLoadTheNext() {
    AndroidLauncher a = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    // Robolectric starts with an active connected network. Both a DISCONNECTED info and no info at
    // all count as offline.
    assertTrue(a.isNetworkConnected());
    network(a, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    assertFalse(a.isNetworkConnected());
    network(a, null);
    assertFalse(a.isNetworkConnected());

    AdView banner = a.findViewById(R.id.adViewId);
    a.hideBanner();
    assertEquals(View.INVISIBLE, banner.getVisibility());
    // The request is captured before showBanner so the test can tell that showing the banner
    // issued a new AdRequest rather than reusing the old one.
    AdRequest before = banner.getAdRequest();
    a.showBanner();
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertTrue(banner.getAdRequest() != null && banner.getAdRequest() != before);

    Runnable first = () -> { };
    Runnable second = () -> { };
    a.showInterstitialAd(first);
    // contains(…, true) compares by identity, so it finds this exact callback among the runnables
    // posted to the game thread.
    assertTrue(a.getRunnables().contains(first, true));
    // The second ad shows only if the first one's closing loaded the next.
    a.showInterstitialAd(second);
    assertTrue(a.getRunnables().contains(second, true));
  }

  @Test
  public void anInterstitialThatNeverLoadedOfflineStillHandsTheCallbackToTheGameThread() {
    // The network is removed before the activity is built, so the launcher starts offline and its
    // interstitial never loads.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
        .setActiveNetworkInfo(null);
    AndroidLauncher a = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    assertFalse(a.isNetworkConnected());
    Runnable next = () -> { };
    a.showInterstitialAd(next);
    assertTrue(a.getRunnables().contains(next, true));
  }

  @Test
  public void helperReportsAFailedConnectionAndDisconnectsOnStop() {
    AndroidLauncher a = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    List<String> heard = new ArrayList<>();
    // This is a fresh helper wrapped around the launcher, separate from the one the launcher owns.
    // Its listener is the local list, so only this helper's reports are heard.
    PlayServicesHelper helper = new PlayServicesHelper(a);
    helper.setup(new PlayServicesListener() {
      @Override
      public void onSignInSucceeded() {
        heard.add("succeeded");
      }

      @Override
      public void onSignInFailed() {
        heard.add("failed");
      }
    });
    // A failure carrying no resolution intent is reported to the listener as failed and kept as
    // the sign-in error.
    ConnectionResult error = new ConnectionResult(4, null);
    helper.onConnectionFailed(error);
    assertEquals(List.of("failed"), heard);
    assertSame(error, helper.getSignInError());

    Intent resolution = new Intent("resolve");
    // A failure that carries a resolution intent is not reported. Instead the helper starts that
    // intent for result with RC_RESOLVE.
    helper.onConnectionFailed(new ConnectionResult(6, resolution));
    ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
    assertSame(resolution, started.intent);
    assertEquals(PlayServicesHelper.RC_RESOLVE, started.requestCode);
    // RESULT_OK for RC_RESOLVE makes the helper connect again. Once the looper runs, it reports
    // success and clears the stored error.
    helper.onActivityResult(PlayServicesHelper.RC_RESOLVE, Activity.RESULT_OK, null);
    idle();
    assertEquals(List.of("failed", "succeeded"), heard);
    assertTrue(helper.isSignedIn());
    assertNull(helper.getSignInError());

    // onStop disconnects, so isSignedIn turns false.
    helper.onStop();
    assertFalse(helper.isSignedIn());
  }

  /**
   * Returns RelativeLayout.TRUE for a boolean verb that is set, the anchor view id for verbs like
   * BELOW, and 0 when the rule is absent.
   */
  private static int rule(View view, int verb) {
    return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRule(verb);
  }

  /**
   * A null info means no active network at all, which the launcher reports as not connected.
   */
  private static void network(Activity a, NetworkInfo info) {
    shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
  }

  /**
   * Runs every task queued on the main looper. Without this call, posted callbacks such as the
   * sign-in result never run in these tests.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
