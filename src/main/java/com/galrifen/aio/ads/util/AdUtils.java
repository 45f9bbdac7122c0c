/*
 * Builds a default ad request with no extra settings; instances are blocked.
 */
package com.galrifen.aio.ads.util;

import com.google.android.gms.ads.AdRequest;

public final class AdUtils {

    private AdUtils() {
    }

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
