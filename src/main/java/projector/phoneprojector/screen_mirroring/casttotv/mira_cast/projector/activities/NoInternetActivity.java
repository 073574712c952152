package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import nativetemplates.NativeTemplateStyle;

import projector.google.android.ads.nativetemplates.TemplateView;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/**
 * Screen for a missing connection. Retry opens cast settings once Wi-Fi is connected, and
 * otherwise offers a dialog leading to Wi-Fi settings.
 */
public class NoInternetActivity extends AppCompatActivity {
    private TextView adPlaceholder;

    // for native ads
    private NativeAd nativeAd = null;
    private TemplateView templateView = null;

    // here show the native ads

    private void showNativeAd() {
        if (nativeAd != null) {
            NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
            templateView.setStyles(styles);
            templateView.setNativeAd(nativeAd);
            templateView.setVisibility(View.VISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Checks if the device is connected to a Wi-Fi network.
     *
     * @return true if Wi-Fi is connected, false otherwise.
     */
    private boolean isWifiConnected() {
        // Only Wi-Fi counts here, so a connection over mobile data still returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Returns false when the manager or the Wi-Fi info is null.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    // here i, make a callback and handle the native ads
    private void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        showNativeAd();
    }

    /**
     * Shows a dialog that navigates the user to Wi-Fi settings.
     */
    private void showWifiDialog() {
        // Inflate the custom dialog layout
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_wifi, null);

        // Create the dialog and set the custom view
        AlertDialog dialog = new AlertDialog.Builder(NoInternetActivity.this).create();
        dialog.setView(dialogView);

        // A transparent window background lets only the custom layout's own shape show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Find the buttons in the custom layout and set their click listeners
        View wifiSettingsButton = dialogView.findViewById(R.id.wifi_settings_button);
        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                // Dismissed right after launching settings, so the dialog is gone when the user
                // comes back.
                dialog.dismiss();
            }
        });

        View cancelButton = dialogView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog and leaves the screen as it was.
                dialog.dismiss();
            }
        });

        // Show the dialog
        dialog.show();
    }

    /**
     * Opens the system cast settings screen with error handling.
     */
    private void openCastSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
        }
    }

    // here we load the native ads
    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        if (nativeAd == null) {
            MobileAds.initialize(this);
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                    .forNativeAd(nativeAd -> NoInternetActivity.this.onNativeAdLoaded(nativeAd))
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
        setContentView(R.layout.activity_no_internet);
        getSupportActionBar().hide();

        // for native ads
        templateView = findViewById(R.id.native_template);
        adPlaceholder = findViewById(R.id.ad_placeholder);
    }

    /** The loaded native ad is released with the screen. */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loading here instead of in onCreate retries the ad each time the screen returns, for example
     * back from Wi-Fi settings. Once an ad is held, it is only shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobileAds.initialize(this);
        loadNativeAd();
    }

    public void retry(View view) {
        // Checked on each tap, so turning Wi-Fi on in settings and tapping again goes straight to
        // cast settings.
        if (isWifiConnected()) {
            openCastSettings();
        } else {
            showWifiDialog();
        }

    }
}
