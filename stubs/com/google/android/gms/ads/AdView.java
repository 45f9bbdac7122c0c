// Stand-in for the Google Play services class AdView, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * A banner ad view. No ad can be fetched here, so the view stays empty and only remembers the
 * last request it was asked to load. It measures as a banner: the width it is offered, 50 dp high.
 */
public class AdView extends View {

  private static final String TAG = "AdView";
  private static final int BANNER_HEIGHT_DP = 50;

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

  /**
   * In this stub loadAd only logs and keeps the request, while the library's AdView fetches an ad
   * and shows it.
   */
  public void loadAd(AdRequest adRequest) {
    Log.i(TAG, "loadAd unit= " + adUnitId + ", size= " + adSize);
    this.adRequest = adRequest;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = Math.round(BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  /** The last request given to loadAd, or null when none was made. */
  public AdRequest getAdRequest() {
    return adRequest;
  }
}
