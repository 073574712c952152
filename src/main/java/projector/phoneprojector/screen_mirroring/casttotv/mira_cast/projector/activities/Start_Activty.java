/*
 * Serves as the home menu: each public method that takes a View is a tap handler that opens
 * another screen, a store page or a share sheet. Some taps go through openActivityWithAd or
 * openInstructionWithAd. These show the shared interstitial from InterstitialHolder when one is
 * held and at least 20 seconds have passed since the time stored in AdTimestamp, then open the
 * destination once the ad closes or fails. Each used interstitial is cleared from the holder and a
 * new AdManager is built with this activity. mirror_ sends users without Wi-Fi to
 * NoInternetActivity. A native ad fills the TemplateView from onCreate and is released in
 * onDestroy.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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

public class Start_Activty extends AppCompatActivity {

    /**
     * Shown until a native ad arrives, when showNativeAd hides it.
     */
    TextView adPlaceholder;
    private NativeAd nativeAd = null;
    private TemplateView templateView = null;
    private void showNativeAd() {

        if (this.nativeAd != null) {

            NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
            this.templateView.setStyles(styles);
            this.templateView.setNativeAd(this.nativeAd);
            this.templateView.setVisibility(View.VISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
    }
    // Checks only the Wi-Fi connection
    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo returns null on a device with no Wi-Fi support, and that counts as not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
    private void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        showNativeAd();
    }

    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        if (nativeAd==null) {

            MobileAds.initialize(this);
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id));
            builder.forNativeAd(ad -> setNativeAd(ad));

            builder.build().loadAd(new AdRequest.Builder().build());
        }
        else {
            showNativeAd();
        }

    }

    /**
     * audio, picture and video open their lists directly, with no interstitial step.
     */
    public void audio(View view) {
        startActivity(new Intent(getApplicationContext(), AudioListActivity.class));
    }

    /**
     * Goes through the 20-second interstitial gate before opening BattryActivity.
     */
    public void battery_(View view) {
        openActivityWithAd(BattryActivity.class);
    }

    public void mirror_(View view) {
        // Only Wi-Fi counts here, so a phone on mobile data alone still goes to
        // NoInternetActivity.
        if (isWifiConnected()) {
            openInstructionWithAd();
        } else {
            startActivity(new Intent(getApplicationContext(), NoInternetActivity.class));
        }
    }

    public void moreApp(View view) {
        // Opens the store page through whatever app handles ACTION_VIEW; unlike rateus, no
        // ActivityNotFoundException is caught here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        getSupportActionBar().hide();

        adPlaceholder = findViewById(R.id.ad_placeholder);
        templateView = findViewById(R.id.native_template);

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

    public void picture(View view) {
        startActivity(new Intent(getApplicationContext(), PictureListActivity.class));
    }

    // Shows the interstitial at most once every 20 seconds before opening the activity
    public void openActivityWithAd(Class<?> destinationActivity) {
        // Example: if AdTimestamp holds 100000 and the clock reads 115000, the gap is 15000, below
        // 20000, so the destination opens with no ad. At 120000 or later the ad shows. With no
        // interstitial held, the app navigates at once whatever the time.
        if (InterstitialHolder.interstitialAd != null && System.currentTimeMillis() - AdTimestamp.getTime() >= 20000) {
            InterstitialHolder.interstitialAd.show(this);
            // The destination starts from the dismissal callback, so navigation waits for the ad
            // to close, or from the failure callback when it cannot show.
            InterstitialHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Only a dismissal restarts the 20-second window; a failure to show leaves the
                    // stored time as it was.
                    AdTimestamp.setTime(System.currentTimeMillis());
                    InterstitialHolder.interstitialAd = null;

                    // The AdManager instance is not stored; one is built with this activity each
                    // time the held interstitial is used up.
                    new AdManager(Start_Activty.this);
                    // destinationActivity is the method parameter captured by this callback.
                    startActivity(new Intent(getApplicationContext(), destinationActivity));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Dropped so that the next ad loads; the tap goes on at once.
                    InterstitialHolder.interstitialAd = null;
                    new AdManager(Start_Activty.this);
                    startActivity(new Intent(getApplicationContext(), destinationActivity));
                }
            });
        } else {
            startActivity(new Intent(getApplicationContext(), destinationActivity));
        }
    }

    public void rateus(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        // Without an app store nothing handles the link, and the tap does nothing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void settings(View view) {
        openActivityWithAd(TvListActivity.class);
    }

    public void shareContent(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
            // The chooser lists the apps that accept a plain-text send, and any exception thrown
            // here is swallowed.
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception ignored) {
        }
    }

    public void showInstructions(View view) {
        openActivityWithAd(InstructionActivity.class);
    }

    /**
     * Uses the same 20-second gate and the same callbacks as openActivityWithAd, with
     * InstructionActivity as the fixed destination.
     */
    public void openInstructionWithAd() {
        if (InterstitialHolder.interstitialAd != null && System.currentTimeMillis() - AdTimestamp.getTime() >= 20000) {
            InterstitialHolder.interstitialAd.show(this);
            InterstitialHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // As in openActivityWithAd, only a dismissal updates the stored time.
                    AdTimestamp.setTime(System.currentTimeMillis());
                    InterstitialHolder.interstitialAd = null;

                    new AdManager(Start_Activty.this);
                    startActivity(new Intent(getApplicationContext(), InstructionActivity.class));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    InterstitialHolder.interstitialAd = null;
                    new AdManager(Start_Activty.this);
                    startActivity(new Intent(getApplicationContext(), InstructionActivity.class));
                }
            });
        } else {
            startActivity(new Intent(getApplicationContext(), InstructionActivity.class));
        }
    }

    public void video(View view) {
        startActivity(new Intent(getApplicationContext(), VideoListActivity.class));
    }
}
