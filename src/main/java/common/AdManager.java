/*
 * Starts an asynchronous interstitial load as soon as an instance is made and publishes the result
 * through the static holder that other code reads.
 */
package common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** Loads the next interstitial and holds it in InterstitialHolder once it arrives. */
public class AdManager {

    public AdManager(Context context) {
        // Only success is handled: a failed load leaves the holder as it was, and a later
        // successful load replaces whatever it held.
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        InterstitialHolder.interstitialAd = interstitialAd;
                    }
                });
    }
}
