/*
 * Android activity that hosts the game and itself implements the ad, Play Games and analytics
 * interfaces the game calls. onCreate switches to fullscreen, builds the Analytics tracker, sets
 * up the Play Games helper and starts sign-in, then creates the game view with this activity as
 * all three controllers. Finally it lays the banner out above the game view. Most calls that come
 * from the game thread are moved onto the Android UI thread with runOnUiThread, while the
 * interstitial's continuation goes back to the game thread through Gdx.app.postRunnable. onStart,
 * onStop and onActivityResult are forwarded to the helper.
 */
package com.galrifen.aio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.galrifen.aio.achievements.AchievementValue;
import com.galrifen.aio.achievements.PlayServicesController;
import com.galrifen.aio.achievements.PlayServicesHelper;
import com.galrifen.aio.achievements.PlayServicesListener;
import com.galrifen.aio.admob.AdController;
import com.galrifen.aio.ads.util.AdUtils;
import com.galrifen.aio.analytics.AnalyticsController;
import com.galrifen.util.logger.GdxLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;

import lombok.NonNull;

public class AndroidLauncher extends AndroidApplication implements
    AdController, PlayServicesListener, PlayServicesController, AnalyticsController {

  private static final GdxLogger log = new GdxLogger(AndroidLauncher.class);

  /**
   * Built in onCreate; every screen view and event hit is sent through it.
   */
  private Tracker tracker;

  /**
   * Loaded in setupAds and loaded again after each close, so the next showInterstitialAd can find
   * a ready ad.
   */
  private InterstitialAd interstitialAd;

  /**
   * Game view returned by initializeForView; withAds places it below the banner.
   */
  private View gameView;
  private AdView bannerAd;

  /**
   * Created once by initializeGameHelper and then kept for the life of the activity.
   */
  private PlayServicesHelper playServicesHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before a content view is set, which happens later in
    // withAds.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

    // Immersive mode hides the system bars over the game.
    config.useImmersiveMode = true;

    tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
    tracker.setAppName(getString(R.string.app_name));
    tracker.setAppVersion("1.4.0");
    tracker.setAppId("com.galrifen.aio");

    System.out.println("tracker= " + tracker);

    // The helper is created here so that onStart, which runs after onCreate, finds it non-null.
    initializeGameHelper();

    // This activity is passed three times: as the ad, the Play Games and the analytics controller.
    gameView = initializeForView(new AioSolitaireGame(this, this, this), config);
    // Must run after initializeForView, since the layout places gameView.
    withAds();
  }

  private void initializeGameHelper() {
    // The null check keeps a single helper if this method runs again.
    if (playServicesHelper == null) {
      playServicesHelper = new PlayServicesHelper(this);
      playServicesHelper.enableDebugLog(true);
    }
    // Passes this activity as the listener that receives sign-in success or failure.
    playServicesHelper.setup(this);
    signIn();
  }

  private void withAds() {
    setupAds();
    RelativeLayout layout = new RelativeLayout(this);
    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    // The id is set before the BELOW rule below reads it through getId.
    bannerAd.setId(R.id.adViewId);
    layout.addView(bannerAd, adParams);

    RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The game view sits under the banner rather than behind it.
    gameParams.addRule(RelativeLayout.BELOW, bannerAd.getId());
    layout.addView(gameView, gameParams);

    setContentView(layout);
  }

  private void setupAds() {
    bannerAd = new AdView(this);
    bannerAd.setBackgroundColor(Color.BLACK);
    bannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    bannerAd.setAdSize(AdSize.SMART_BANNER);
    // With no network the banner stays empty until showBanner sends a new request.
    if (isNetworkConnected()) {
      bannerAd.loadAd(AdUtils.buildAdRequest());
    }

    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
    // With no network the interstitial never loads, so showInterstitialAdInternal goes straight to
    // the runnable.
    if (isNetworkConnected()) {
      interstitialAd.loadAd(AdUtils.buildAdRequest());
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    playServicesHelper.onStart(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    playServicesHelper.onStop();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    playServicesHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean isSignedIn() {
    return playServicesHelper.isSignedIn();
  }

  @Override
  public void signIn() {
    try {
      // signIn can be called from the game thread, so the helper call is posted to the UI thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          playServicesHelper.beginUserInitiatedSignIn();
        }
      });
    } catch (final Exception e) {
      log.error("Error signing in.", e);
    }
  }

  @Override
  public void showAchievements() {
    if (isSignedIn()) {
      // 101 is the request code; the result comes back through onActivityResult to the helper.
      startActivityForResult(Games.Achievements.getAchievementsIntent(playServicesHelper.getApiClient()),
          101);
    } else {
      // If a connection attempt is already running, nothing is started; otherwise a fresh sign-in
      // begins.
      if (!playServicesHelper.isConnecting()) {
        signIn();
      }
    }
  }

  @Override
  public void onSignInFailed() {
    log.error("Sign in Failed error= {}", playServicesHelper.getSignInError());
  }

  @Override
  public void onSignInSucceeded() {
    log.info("Sign In Succeeded.");
  }

  @Override
  public void unlockAchievement(@NonNull AchievementValue achievementValue) {
    // Without a network the unlock is skipped and not queued for later.
    if (isNetworkConnected()) {
      String achievementId = achievementValue.getAchievementId();
      Games.Achievements.unlock(playServicesHelper.getApiClient(), achievementId);
    }
  }

  @Override
  public void incrementAchievement(@NonNull AchievementValue achievementValue) {
    if (isNetworkConnected()) {
      String achievementId = achievementValue.getAchievementId();
      // Each call increments the achievement by exactly one step.
      Games.Achievements.increment(playServicesHelper.getApiClient(), achievementId, 1);
    }
  }

  @Override
  public void trackScreen(final String screenName) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        trackScreenInternal(screenName);
      }
    });

  }

  private void trackScreenInternal(String screenName) {
    log.debug("trackScreen= {}", screenName);
    tracker.setScreenName(screenName);
    log.debug("before send");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
    log.debug("sending");
  }

  @Override
  public void trackEvent(String category, String action) {
    // The two-argument form passes a null label, so no label is set on the hit.
    trackEventInternal(category, action, null);
  }

  @Override
  public void trackEvent(final String category, final String action, final String label) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        trackEventInternal(category, action, label);
      }
    });
  }

  private void trackEventInternal(String category, String action, String label) {
    log.debug("trackEvent category= {}, action= {}, label= {}", category, action, label);
    log.debug("before send");
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory(category)
        .setAction(action);
    // A null or empty label is left off the event.
    if (label != null && !label.isEmpty()) {
      eventBuilder.setLabel(label);
    }
    tracker.send(eventBuilder.build());
    log.debug("sending");
  }

  @Override
  public void showBanner() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        log.debug("showBanner");
        // Each call makes the banner visible and sends a fresh ad request.
        bannerAd.setVisibility(View.VISIBLE);
        bannerAd.loadAd(AdUtils.buildAdRequest());
      }
    });
  }

  @Override
  public void hideBanner() {
    bannerAd.setVisibility(View.INVISIBLE);
  }

  @Override
  public boolean isNetworkConnected() {
    ConnectivityManager connMgr = (ConnectivityManager)
        getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

    // getActiveNetworkInfo is null when there is no active network, which counts as not connected.
    return networkInfo != null && networkInfo.isConnected();
  }

  @Override
  public void showInterstitialAd(final Runnable runnable) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showInterstitialAdInternal(runnable);
      }
    });
  }
  private void showInterstitialAdInternal(final Runnable runnable) {
    // The listener is replaced on each call, so only the latest runnable runs when the ad closes.
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // The continuation runs on the libGDX render thread; a new ad is then requested for next
        // time.
        Gdx.app.postRunnable(runnable);
        interstitialAd.loadAd(AdUtils.buildAdRequest());
        trackEvent("InterstitialAd", "Ad Closed");
      }

      @Override
      public void onAdLeftApplication() {
        trackEvent("InterstitialAd", "Ad Left Application");
      }
    });

    // The ad is shown only once it has finished loading; without one the game goes on at once.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else {
      Gdx.app.postRunnable(runnable);
    }
  }
}
