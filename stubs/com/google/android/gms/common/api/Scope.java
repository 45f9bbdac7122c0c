// Stand-in for the Google Play services class Scope, used because the real library is not
// available here (Maven Central does not serve it).
package com.google.android.gms.common.api;

/**
 * A permission an API client asks the user for, such as Games.SCOPE_GAMES.
 */
public final class Scope {

  private final String name;

  public Scope(String name) {
    // Empty names pass, unlike real Scope.
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
