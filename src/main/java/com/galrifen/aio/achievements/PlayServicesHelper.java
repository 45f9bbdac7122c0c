/*
 * Drives the Play Games connection of an activity and turns its callbacks into sign-in success or
 * failure for one listener. setup must be called first, because onStart, onStop and
 * beginUserInitiatedSignIn use the API client without a null check. After that, the activity
 * lifecycle calls onStart and onStop to connect and disconnect. A failed connection that has a
 * resolution launches the resolution activity, and its result comes back through onActivityResult,
 * which either reconnects or reports failure. The resolving flag stops a second resolution from
 * starting while one is open.
 */
package com.galrifen.aio.achievements;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to Play Games through the API client and reports the outcome to a
 * {@link PlayServicesListener}. It logs through android.util.Log, since it runs before libGDX is
 * initialised.
 */
public class PlayServicesHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = PlayServicesHelper.class.getSimpleName();

    /**
     * Request code of the activity that resolves a failed connection.
     */
    public static final int RC_RESOLVE = 9001;

    /**
     * Replaced on every onStart, so a resolution starts from the activity of the latest start; the
     * API client keeps the activity given to setup.
     */
    private Activity activity;
    private boolean debugLog;
    private PlayServicesListener listener;
    private GoogleApiClient apiClient;
    /**
     * The last connection failure; onConnected clears it, so after a success getSignInError reads
     * null.
     */
    private ConnectionResult signInError;
    /**
     * True from the start of a resolution until its result arrives or the start throws.
     */
    private boolean resolving;

    public PlayServicesHelper(Activity activity) {
        this.activity = activity;
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    /**
     * Builds the API client; a second call keeps the existing one and only replaces the listener.
     */
    public void setup(PlayServicesListener listener) {
        this.listener = listener;
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(activity, this, this)
                    .addApi(Games.API)
                    .addScope(Games.SCOPE_GAMES)
                    .build();
        }
    }

    /**
     * Needs setup first, because apiClient is null until then.
     */
    public void onStart(Activity activity) {
        this.activity = activity;
        debug("onStart: connecting");
        apiClient.connect();
    }

    public void onStop() {
        debug("onStop: disconnecting");
        apiClient.disconnect();
    }

    /**
     * A resolution that succeeded connects again; one that was cancelled or failed reports the
     * failure.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other activities are ignored and leave resolving unchanged.
        if (requestCode != RC_RESOLVE) {
            return;
        }
        // Cleared before the outcome is decided, so a later failure can start a new resolution.
        resolving = false;
        debug("onActivityResult: resultCode= " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            apiClient.connect();
        } else {
            listener.onSignInFailed();
        }
    }

    public boolean isSignedIn() {
        // False before setup as well as while disconnected.
        return apiClient != null && apiClient.isConnected();
    }

    public boolean isConnecting() {
        return apiClient != null && apiClient.isConnecting();
    }

    /**
     * Starts a sign-in; when already signed in, the listener hears of success at once.
     */
    public void beginUserInitiatedSignIn() {
        // Needs setup first. While a connection is already under way nothing is done, and that
        // connection's callback reports the outcome.
        if (apiClient.isConnected()) {
            listener.onSignInSucceeded();
        } else if (!apiClient.isConnecting()) {
            debug("beginUserInitiatedSignIn: connecting");
            apiClient.connect();
        }
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public ConnectionResult getSignInError() {
        return signInError;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        debug("onConnected");
        // Cleared so that getSignInError does not return an earlier failure after a success.
        signInError = null;
        listener.onSignInSucceeded();
    }

    /**
     * A failure with a resolution starts it once; otherwise the error is kept and reported.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        debug("onConnectionFailed: " + result);
        signInError = result;
        // Only one resolution runs at a time: a failure that arrives while one is open falls
        // through and is reported at once.
        if (result.hasResolution() && !resolving) {
            try {
                // Set before the start call; the catch lowers it again if starting throws.
                resolving = true;
                result.startResolutionForResult(activity, RC_RESOLVE);
                // No outcome is reported here; onActivityResult decides once the resolution
                // returns.
                return;
            } catch (IntentSender.SendIntentException e) {
                resolving = false;
                Log.e(TAG, "resolution failed", e);
            }
        }
        // Reached when there is no resolution, when one is already open, or when starting it
        // threw.
        listener.onSignInFailed();
    }

    private void debug(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }
}
