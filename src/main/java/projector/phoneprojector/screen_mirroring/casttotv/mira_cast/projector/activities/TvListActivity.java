/*
 * Lists a fixed set of TV brand names in a grid. A tap on any brand opens the system cast settings
 * when Wi-Fi is connected, or a dialog pointing to the Wi-Fi settings when it is not. The tapped
 * position is never read, so every brand leads to the same place. A native ad is loaded into the
 * TemplateView from onCreate and released in onDestroy, as on the other list screens.
 */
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import adapters.TvBrandAdapter;

import nativetemplates.NativeTemplateStyle;

import projector.google.android.ads.nativetemplates.TemplateView;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

public class TvListActivity extends AppCompatActivity {
    GridView gridView;
    /**
     * Holds the brand names from getBrandList and backs brandAdapter.
     */
    ArrayList brands;
    TvBrandAdapter brandAdapter;
    private NativeAd nativeAd = null;
    private TemplateView templateView = null;
    private TextView adPlaceholder;

    private void showNativeAd() {

        if (this.nativeAd != null) {

            NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
            this.templateView.setStyles(styles);

            this.templateView.setNativeAd(this.nativeAd);
            this.templateView.setVisibility(View.VISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the twelve names in the order the grid shows them; the context parameter is not read.
     */
    private ArrayList getBrandList(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add("Aiwa");
        arrayList.add("Akai");
        arrayList.add("Bose");
        arrayList.add("Coby");
        arrayList.add("Condor");
        arrayList.add("Dura Brand");
        arrayList.add("Dynax");
        arrayList.add("Mascom");
        arrayList.add("NEC");
        arrayList.add("Philip");
        arrayList.add("Prima");
        arrayList.add("Promac");
        return arrayList;
    }

    // Checks only the Wi-Fi connection
    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    private void setNativeAd(NativeAd ad) {

        nativeAd = ad;
        showNativeAd();
    }

    private void showConnectDialog() {
        // Inflated with a null parent, because setView gives the layout to the dialog, which
        // supplies its own container.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_wifi, null);
        // create() builds the dialog without showing it, so the view, background and button
        // listeners can be set first; show() comes last.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        if (dialog.getWindow() != null) {
            // A transparent background, so only the inflated layout is drawn and no default
            // dialog frame shows around it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both buttons close the dialog, and this one first opens the system Wi-Fi settings
        // screen.
        dialogView.findViewById(R.id.wifi_settings_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; the grid stays as it was.
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Devices without a cast settings screen throw on startActivity. That is caught and reported
     * with a long toast.
     */
    private void openCastSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Reuses an ad already held; otherwise it asks for one, and setNativeAd shows it whenever it
     * arrives.
     */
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
     * Takes a View so it can serve as a tap handler, and closes the screen.
     */
    public void finish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tv_list);
        getSupportActionBar().hide();
        templateView = findViewById(R.id.native_template);
        adPlaceholder = findViewById(R.id.ad_placeholder);

        MobileAds.initialize(this);
        loadNativeAd();

        gridView = findViewById(R.id.grid_view);
        brands = getBrandList(this);
        brandAdapter = new TvBrandAdapter(this, brands);
        gridView.setAdapter(brandAdapter);
        // The grid shows no edge glow.
        this.gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // position and id are ignored, so the result depends only on the Wi-Fi state at the moment
        // of the tap.
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (TvListActivity.this.isWifiConnected()) {
                    TvListActivity.this.openCastSettings();
                } else {
                    TvListActivity.this.showConnectDialog();
                }
            }
        });
    }

    /** The loaded native ad is released with the screen. */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
