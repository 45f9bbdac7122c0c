/*
 * Callbacks reporting whether a sign-in attempt succeeded or failed.
 */
package com.galrifen.aio.achievements;

public interface PlayServicesListener {

    void onSignInSucceeded();

    void onSignInFailed();

}
