/*
 * Sets the process-wide ad request configuration, which only affects requests made after the call,
 * so it has to run before the first ad load.
 */
package common;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

/** The ads SDK's request configuration for every ad request of the app. */
public class AdConfig {

    /** Limits the app's ads to content rated for general audiences. */
    public static void load() {
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build());
    }
}
