// Stand-in for the Google Play services class ConnectionResult, used because the real library is
// not available here (Maven Central does not serve it).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Why an API client failed to connect, and the screen (if any) that lets the user resolve it.
 */
public final class ConnectionResult {

  private final int errorCode;
  private final Intent resolution;

  /** A failure with the given code; a null resolution means the user cannot resolve it. */
  public ConnectionResult(int errorCode, Intent resolution) {
    this.errorCode = errorCode;
    this.resolution = resolution;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public boolean hasResolution() {
    return resolution != null;
  }

  /**
   * Starts the resolution screen; its result comes back through the activity's
   * onActivityResult with the given request code. Does nothing when there is no resolution.
   */
  public void startResolutionForResult(Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    if (hasResolution()) {
      // Starts a plain Intent as an activity; the library's ConnectionResult holds a PendingIntent
      // and starts it with startIntentSenderForResult.
      activity.startActivityForResult(resolution, requestCode);
    }
  }

  @Override
  public String toString() {
    return "ConnectionResult{errorCode=" + errorCode + ", hasResolution=" + hasResolution() + "}";
  }
}
