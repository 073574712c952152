/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service, nothing
 * goes to a network, and no ad ever fills unless a test hands one in.
 */
package com.google.android.gms.ads;

/**
 * The SDK's AdError also has getters for code and message; this keeps both but exposes neither.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
