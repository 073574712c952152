/*
 * Shows the casting instructions with a native ad, and its start tap opens the system cast
 * settings, possibly after an interstitial. The native ad follows the same path as on the other
 * screens: onCreate binds the views and requests it, onNativeAdLoaded stores and displays it, and
 * onDestroy destroys it. The start tap reads and writes the static InterstitialHolder ad and
 * AdTimestamp time shared with the home screen, and builds a new AdManager after the ad closes or
 * fails.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import common.AdManager;
import common.AdTimestamp;
import common.InterstitialHolder;

import nativetemplates.NativeTemplateStyle;

import projector.google.android.ads.nativetemplates.TemplateView;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

public class InstructionActivity extends AppCompatActivity {


    private TextView adPlaceholder;
    // for native ads
    private NativeAd nativeAd = null;
    private TemplateView templateView = null;

    // here show the native ads

    private void showNativeAd() {
        // Shows nothing until an ad is stored; both views must already be assigned, which onCreate
        // does before loadNativeAd.
        if (nativeAd != null) {
            NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
            templateView.setStyles(styles);
            templateView.setNativeAd(nativeAd);
            templateView.setVisibility(View.VISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
    }


    // here i, make a callback and handle the native ads
    private void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        showNativeAd();
    }

    /**
     * Opens the system cast settings screen with error handling.
     */
    private void openCastSettings() {
        try {
            // Any exception from starting the intent, for example when no activity handles the
            // cast settings action, becomes a toast instead of a crash.
            startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
        }
    }

    // here we load the native ads
    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        // A held ad is only redisplayed; a new request goes out only while none is held.
        if (nativeAd == null) {
            MobileAds.initialize(this);
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                    .forNativeAd(nativeAd -> InstructionActivity.this.onNativeAdLoaded(nativeAd))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            showNativeAd();
        }
    }


    public void finish(View view) {
        finish();
    }

    /**
     * @noinspection deprecation
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        getSupportActionBar().hide();

        // for native ads
        templateView = findViewById(R.id.native_template);
        adPlaceholder = findViewById(R.id.ad_placeholder);
        // The SDK is initialized here and again inside loadNativeAd before the request.
        MobileAds.initialize(this);
        loadNativeAd();

    }

    /** The loaded native ad is released with the screen. */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void start(View view) {
        // Unlike the home screen, there is no first-tap check: the ad shows whenever one is held
        // and at least 20000 ms have passed since the stored time. For example, stored time 50000
        // and now 75000 gives 25000, so the ad shows.
        if (InterstitialHolder.interstitialAd != null && System.currentTimeMillis() - AdTimestamp.getTime() >= 20000) {
            InterstitialHolder.interstitialAd.show(InstructionActivity.this);
            // Cast settings open from the dismiss callback, after the ad closes, or at once when
            // it fails to show.
            InterstitialHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // The dismiss time restarts the 20 second gap, and clearing the holder makes
                    // the next tap go straight to settings until a new ad is set.
                    AdTimestamp.setTime(System.currentTimeMillis());
                    InterstitialHolder.interstitialAd = null;
                    new AdManager(InstructionActivity.this);
                    openCastSettings();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Dropped so that the next ad loads; the tap goes on at once.
                    InterstitialHolder.interstitialAd = null;
                    new AdManager(InstructionActivity.this);
                    openCastSettings();
                }
            });
        } else {
            // Without an ad, or within 20 seconds of the last one, settings open at once.
            openCastSettings();
        }

    }
}
