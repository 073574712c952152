/*
 * Serves as the home screen: it loads a native ad into a template view when created, and routes
 * taps to cast settings, the battery screen, the instructions screen, the store page or a share
 * sheet. The cast and screen taps pass through one gate that may show the held interstitial first,
 * and in that case it continues to the destination only from the ad callbacks. That gate reads and
 * writes static state shared with other screens, InterstitialHolder.interstitialAd and the
 * AdTimestamp time, and it constructs a new AdManager after each shown or failed ad.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities.BattryActivity;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities.InstructionActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Starts false for each new activity instance and is set by the first tap that skips the ad,
     * in either mirror or openActivityWithAd, so the interstitial can show at the earliest on the
     * second such tap.
     */
    boolean clickedOnce = false;

    /**
     * Opens the system cast settings screen with error handling.
     */
    private void openCastSettings() {
        try {
            // Any exception from starting the intent, such as no activity handling the cast
            // settings action, is turned into a toast instead of a crash.
            startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
        }
    }

    public void battery(View view) {
        openActivityWithAd(BattryActivity.class);
    }

    public void finish(View view) {
        finish();
    }

    public void mirror(View view) {
        // Shows the ad only when all three hold: an interstitial is held, a tap has already gone
        // through, and at least 20000 ms have passed since the stored time. For example, stored
        // time 100000 and now 115000 gives 15000, so the else branch opens settings directly.
        if (InterstitialHolder.interstitialAd != null && clickedOnce && System.currentTimeMillis() - AdTimestamp.getTime() >= 20000) {
            InterstitialHolder.interstitialAd.show(MainActivity.this);
            // Cast settings open from the dismiss callback, so the user reaches them only after
            // closing the ad, or at once when it fails to show.
            InterstitialHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Recording the dismiss time restarts the 20 second gap, and clearing the
                    // holder makes the next tap skip the ad until a new one is set.
                    AdTimestamp.setTime(System.currentTimeMillis());
                    InterstitialHolder.interstitialAd = null;
                    new AdManager(MainActivity.this);
                    openCastSettings();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Dropped so that the next ad loads; the tap goes on at once.
                    InterstitialHolder.interstitialAd = null;
                    new AdManager(MainActivity.this);
                    openCastSettings();
                }
            });
        } else {
            clickedOnce = true;
            openCastSettings();
        }
    }

    public void openActivityWithAd(Class activityClass) {
        // Same gate as mirror, but the destination is the activity class passed in; both callbacks
        // capture that class, so the screen opens after dismissal or after a failed show.
        if (InterstitialHolder.interstitialAd != null && clickedOnce && System.currentTimeMillis() - AdTimestamp.getTime() >= 20000) {
            InterstitialHolder.interstitialAd.show(MainActivity.this);
            InterstitialHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdTimestamp.setTime(System.currentTimeMillis());
                    InterstitialHolder.interstitialAd = null;
                    new AdManager(MainActivity.this);
                    startActivity(new Intent(MainActivity.this, activityClass));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    InterstitialHolder.interstitialAd = null;
                    new AdManager(MainActivity.this);
                    startActivity(new Intent(MainActivity.this, activityClass));
                }
            });
        } else {
            clickedOnce = true;
            startActivity(new Intent(MainActivity.this, activityClass));
        }

    }

    /**
     * @noinspection deprecation
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        TextView nativePlaceholder = findViewById(R.id.ad_placeholder);

        MobileAds.initialize(this);
        // When a native ad arrives, the listener styles the template with a white background,
        // shows it and hides the placeholder; if none arrives, the placeholder stays visible.
        AdLoader adLoader = new AdLoader.Builder(MainActivity.this, getString(R.string.native_ad_unit_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // OnAdLoadedListener implementation.
                        NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                        TemplateView template = findViewById(R.id.native_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        template.setVisibility(View.VISIBLE);
                        nativePlaceholder.setVisibility(View.GONE);
                    }
                })
                .build();

        // Load the native ad.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    public void openFeedbackForm(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Builds the store link from this app's own package name, so it follows whatever package
        // the build carries.
        i.setData(Uri.parse("market://details?id=" + getPackageName()));
        // Without an app store nothing handles the link, and the tap does nothing.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void shareContent(View view) {
        // Any failure while building or launching the share chooser is ignored, so the tap then
        // does nothing visible.
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String shareText = "\nLet me recommend you this application\n\n";
            shareText = shareText + "https://play.google.com/store/apps/details?id=com.example.sscreenmirrorone\n\n";
            i.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception ignored) {
        }
    }

    public void showInstructions(View view) {
        openActivityWithAd(InstructionActivity.class);
    }
}
