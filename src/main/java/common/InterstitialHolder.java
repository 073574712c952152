/*
 * A bare static field, so each assignment replaces the previous ad.
 */
package common;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The one loaded interstitial that the screens show, or null while none is held. */
public class InterstitialHolder {
    public static InterstitialAd interstitialAd;
}
