/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service, nothing
 * goes to a network, and no ad ever fills unless a test hands one in.
 */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's, carries no response info.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
