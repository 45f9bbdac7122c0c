// Stand-in for the Google Play services class Api, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.common.api;

/**
 * A service an API client can be built for, such as Games.API.
 */
public final class Api {

  private final String name;

  public Api(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
