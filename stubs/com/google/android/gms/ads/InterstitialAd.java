// Stand-in for the Google Play services class InterstitialAd, used because the real library is
// not available here (Maven Central does not serve it).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad. A load is remembered at once; since no ad can show here, showing a loaded ad
 * uses it up and closes it at once through the listener.
 */
public class InterstitialAd {

  private static final String TAG = "InterstitialAd";

  private String adUnitId;
  private AdListener adListener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest adRequest) {
    Log.i(TAG, "loadAd unit= " + adUnitId);
    loaded = true;
    if (adListener != null) {
      adListener.onAdLoaded();
    }
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) {
      Log.w(TAG, "show called before the ad was loaded");
      return;
    }
    // Nothing is displayed here; onAdClosed comes at once, while the library calls it only after
    // its full-screen ad is dismissed.
    loaded = false;
    Log.i(TAG, "show unit= " + adUnitId);
    if (adListener != null) {
      adListener.onAdClosed();
    }
  }
}
