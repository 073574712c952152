/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service, nothing
 * goes to a network, and no ad ever fills unless a test hands one in.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** A native ad arrives only when a test has handed one in (NativeAd.testAd). */
    public void loadAd(AdRequest request) {
        if (NativeAd.testAd != null && listener != null) {
            listener.onNativeAdLoaded(NativeAd.testAd);
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        /**
         * Context and ad unit id are ignored here, whereas the SDK loads from that unit; without a
         * test ad, loadAd calls nothing back.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
