// Stand-in for the Google Play services class AdSize, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.ads;

/**
 * The size of a banner ad. Only the smart banner is used: as wide as the screen.
 */
public final class AdSize {

  public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

  private final String name;

  private AdSize(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
