// Stand-in for the Google Play services class AdView, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * A banner ad view. No ad can be fetched here, so the view stays empty and only remembers the
 * last request it was asked to load.
 */
public class AdView extends View {

  private static final String TAG = "AdView";

  private String adUnitId;
  private AdSize adSize;
  private AdRequest adRequest;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void loadAd(AdRequest adRequest) {
    Log.i(TAG, "loadAd unit= " + adUnitId + ", size= " + adSize);
    this.adRequest = adRequest;
  }

  /** The last request given to loadAd, or null when none was made. */
  public AdRequest getAdRequest() {
    return adRequest;
  }
}
