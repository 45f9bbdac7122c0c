// Stand-in for the Google Play services class GoogleApiClient, used because the real library is
// not available here (Maven Central does not serve it).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * The client of the Play services. There is no service to reach here, so connect always succeeds;
 * like the real client it does so later, on the main looper, and then tells the callbacks.
 */
public class GoogleApiClient {

  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  private final ConnectionCallbacks callbacks;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean connecting;
  private boolean connected;

  private GoogleApiClient(ConnectionCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  /** Starts connecting, unless connected or connecting already. */
  public void connect() {
    if (connected || connecting) {
      return;
    }
    connecting = true;
    handler.post(new Runnable() {
      @Override
      public void run() {
        // A disconnect before this runs cancels the connection.
        if (!connecting) {
          return;
        }
        connecting = false;
        connected = true;
        callbacks.onConnected(null);
      }
    });
  }

  public void disconnect() {
    connecting = false;
    connected = false;
  }

  public boolean isConnected() {
    return connected;
  }

  public boolean isConnecting() {
    return connecting;
  }

  public static final class Builder {

    private final ConnectionCallbacks callbacks;

    /**
     * The failed listener is kept for the real client's shape; this one never fails to connect.
     */
    public Builder(Context context, ConnectionCallbacks callbacks,
        OnConnectionFailedListener failedListener) {
      this.callbacks = callbacks;
    }

    /** Only the one service, Games.API, is served here, so the api needs no keeping. */
    public Builder addApi(Api api) {
      return this;
    }

    public Builder addScope(Scope scope) {
      // The scope is dropped here, while the real client requests it from the user when signing
      // in.
      return this;
    }

    public GoogleApiClient build() {
      // Unlike the real build, which throws when no api was added, this one builds a client even
      // with none.
      return new GoogleApiClient(callbacks);
    }
  }
}
