/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service, nothing
 * goes to a network, and no ad ever fills unless a test hands one in.
 */
package com.google.android.gms.ads;

/**
 * The SDK's AdLoadCallback has neither NO_FILL nor deliver; both exist only for these stubs.
 */
public abstract class AdLoadCallback<AdT> {
    /** Answers a load for which no ad fills, as every load here does unless a test hands one in. */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Delivers the ad a test handed in, or answers that none filled. */
    public void deliver(AdT ad) {
        if (ad != null) {
            onAdLoaded(ad);
        } else {
            onAdFailedToLoad(NO_FILL);
        }
    }
}
