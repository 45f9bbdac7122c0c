// Stand-in for the Google Play services class AdRequest, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.ads;

/**
 * A request for an ad, made with its Builder.
 */
public final class AdRequest {

  private AdRequest() {
  }

  public static final class Builder {

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
