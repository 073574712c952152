/*
 * Shows live battery details and a native ad. onCreate binds the ad views, requests the ad and
 * registers batteryReceiver for battery change broadcasts. Each broadcast fills the text views
 * with level, technology, plug source, status, health, voltage, temperature and a capacity read by
 * reflection, or with dashes when no battery is reported present. onDestroy unregisters the
 * receiver and destroys the ad, and the current status text is stored into the saved state bundle.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import nativetemplates.NativeTemplateStyle;

import projector.google.android.ads.nativetemplates.TemplateView;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

public class BattryActivity extends AppCompatActivity {
    /**
     * Holds the status text view so onSaveInstanceState can read its current text.
     */
    TextView chargeStatusView;
    TextView adPlaceholder;
    private NativeAd nativeAd = null;
    private TemplateView templateView = null;


    /**
     * Runs on each battery change broadcast for as long as it is registered. Because that
     * broadcast is sticky, registration delivers the current state at once, so the screen fills
     * without waiting for a change.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            BatteryManager bm = (BatteryManager) context.getSystemService(BATTERY_SERVICE);
            // The intent extras fall back to defaults when missing: -1 for level, scale and plug
            // source, 0 for health, status, voltage and temperature, and false for presence, which
            // sends the update to the dash branch.
            boolean isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            Integer fieldChargeCounter = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            Integer fieldCapacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

            // A phone that reports no capacity gives 0 here instead of dividing by zero.
            int realCapacity = fieldCapacity != 0 ? fieldChargeCounter / fieldCapacity : 0;

            boolean fastCharging = intent.getBooleanExtra("fastcharge_status", false);

            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            int level = 0;
            if (isPresent) {
                // Level becomes a percentage of scale using integer division; for example, raw
                // level 45 with scale 50 gives 4500 / 50 = 90, while a missing level or scale
                // leaves 0.
                if (rawLevel >= 0 && scale > 0) {
                    level = (rawLevel * 100) / scale;
                }

                TextView levelText = findViewById(R.id.level_text);
                TextView technologyText = findViewById(R.id.technology_text);
                TextView pluggedText = findViewById(R.id.plugged_text);
                TextView voltageText = findViewById(R.id.voltage_text);
                TextView statusText = findViewById(R.id.status_text);
                TextView healthText = findViewById(R.id.health_text);
                TextView temperatureText = findViewById(R.id.temperature_text);
                TextView capacity = findViewById(R.id.capacity_text);

                // The capacity string comes from getBatteryCapacity on every broadcast, so the
                // reflective lookup runs again each time.
                capacity.setText(getBatteryCapacity());
                levelText.setText(level + "");
                technologyText.setText(technology);
                pluggedText.setText(getPlugText(plugged));
                statusText.setText(getStatusText(status));
                healthText.setText(getHealthText(health));
                // Voltage is in millivolts and temperature in tenths of a degree Celsius; for
                // example, 4150 shows as 4.15 V and 312 as 31.2 C.
                voltageText.setText(" " + (voltage / 1000f) + " V");
                temperatureText.setText(" " + (temperature / 10f) + " C");
            } else {
                TextView levelText = findViewById(R.id.level_text);
                TextView technologyText = findViewById(R.id.technology_text);
                TextView pluggedText = findViewById(R.id.plugged_text);
                TextView voltageText = findViewById(R.id.voltage_text);
                TextView statusText = findViewById(R.id.status_text);
                TextView healthText = findViewById(R.id.health_text);
                TextView temperatureText = findViewById(R.id.temperature_text);
                TextView capacity = findViewById(R.id.capacity_text);
                // The capacity view is found but not written in this branch, so it keeps whatever
                // text it had before.
                levelText.setText("-");
                technologyText.setText("-");
                pluggedText.setText("-");
                temperatureText.setText("-");
                voltageText.setText("-");
                statusText.setText("-");
                healthText.setText("-");
            }

        }
    };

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

    // here i getting the health of the battery
    private String getHealthText(int health) {
        // Maps the health constant to a label; any other value, including the 0 default, gives
        // Unknown.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Over Heat";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over Voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            default:
                return "Unknown";
        }
    }

    // here i getting the plugged of battery
    private String getPlugText(int plugged) {
        // Wireless and the -1 default show as Unknown.
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            default:
                return "Unknown";
        }
    }

    // here i getting the status of charging or not
    private String getStatusText(int status) {
        // Maps the status constant to a label; the 0 default and BATTERY_STATUS_UNKNOWN both give
        // Unknown.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not Charging";
            default:
                return "Unknown";
        }
    }

    // here i, make a callback and handle the native ads
    private void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        showNativeAd();
    }

    // here we load the native ads
    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        // A stored ad is only redisplayed; a request is made only while no ad is held.
        if (nativeAd == null) {
            MobileAds.initialize(this);
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                    .forNativeAd(nativeAd -> BattryActivity.this.onNativeAdLoaded(nativeAd))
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
        setContentView(R.layout.activity_battery);
        getSupportActionBar().hide();

        // for native ads
        adPlaceholder = findViewById(R.id.ad_placeholder);
        templateView = findViewById(R.id.native_template);
        loadNativeAd();

        // Paired with unregisterReceiver in onDestroy. Every delivery looks up text views in the
        // layout set above, which must already be in place.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        chargeStatusView = findViewById(R.id.status_text);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further broadcasts from touching views of a screen that is
        // being destroyed.
        unregisterReceiver(batteryReceiver);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);

        // Reads chargeStatusView, which onCreate assigns, and stores its text under the key
        // ChargeStatus.
        saveInstanceState.putString("ChargeStatus", chargeStatusView.getText().toString());

    }

    /**
     * Reads the design capacity through reflection on the hidden PowerProfile class and returns it
     * with a mah suffix, such as 3000.0 mah. Each failing step is caught and printed. If the
     * constructor fails, the object stays null and invoking the instance method on null throws
     * too, so the result is 0.0 mah.
     */
    public String getBatteryCapacity() {
        Object powerProfile = null;
        try {
            powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        double batteryCapacity = 0;
        try {

            // The returned Object is cast to double, which unboxes a Double result; the key
            // battery.capacity selects the capacity entry.
            batteryCapacity = (double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", String.class)
                    .invoke(powerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batteryCapacity + " mah";
    }
}
