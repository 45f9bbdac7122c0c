// Stand-in for the Google Play services class AdListener, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.ads;

/**
 * Hears what happens to an ad; each method does nothing until overridden.
 */
public abstract class AdListener {

  public void onAdLoaded() {
  }

  public void onAdClosed() {
  }

  public void onAdLeftApplication() {
  }
}
