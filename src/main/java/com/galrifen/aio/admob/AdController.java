/*
 * Ad operations the game needs from its platform; the desktop launcher answers them without
 * showing any ad.
 */
package com.galrifen.aio.admob;

public interface AdController {

    boolean isNetworkConnected();

    void showBanner();

    void hideBanner();

    /**
     * Shows an interstitial ad if one is loaded; the runnable runs on the game thread when the ad
     * closes.
     */
    void showInterstitialAd(Runnable runnable);

}
