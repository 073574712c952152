/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service, nothing
 * goes to a network, and no ad ever fills unless a test hands one in.
 */
package com.google.android.gms.ads.nativead;

/**
 * Carries no assets, unlike the SDK's headline, body and icon getters.
 */
public abstract class NativeAd {
    /** What a native ad load delivers: null, as no ad fills here, unless a test hands one in. */
    public static NativeAd testAd;

    /** A stand-in ad holds nothing to release. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
