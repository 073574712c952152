/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service, nothing
 * goes to a network, and no ad ever fills unless a test hands one in.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** With no service to start, initialization completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs the listener on the calling thread before returning, whereas the SDK calls it back
        // later, after its adapters start.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
