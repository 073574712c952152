/*
 * Checks the battery screen against battery-changed broadcasts from one helper that varies only
 * presence, plug type, status and health. A sticky broadcast is already in place when the screen
 * starts, so the screen is filled as soon as it registers. Later plain broadcasts exercise live
 * updates, and tearing the screen down checks that updates stop.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** The battery screen, filled from the battery broadcast. */
public class BatteryTest extends AppTest {

    private static Intent battery(boolean present, int plugged, int status, int health) {
        // The fixed readings make each derived text easy to trace: level 45 of scale 50 is 90
        // percent, 3850 mV reads as 3.85 V, and 315 tenths of a degree reads as 31.5 C.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, present)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
    }

    private static String text(BattryActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryScreenShowsTheBroadcastAndSavesTheStatus() {
        // Sent sticky before the screen exists, because registering for a sticky action hands back
        // the last such broadcast at once.
        app.sendStickyBroadcast(battery(true, BatteryManager.BATTERY_PLUGGED_USB,
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD));
        ActivityController<BattryActivity> controller = Robolectric.buildActivity(BattryActivity.class).setup();
        BattryActivity screen = controller.get();

        assertEquals("90", text(screen, R.id.level_text));
        assertEquals("Li-ion", text(screen, R.id.technology_text));
        assertEquals("USB", text(screen, R.id.plugged_text));
        assertEquals(" 3.85 V", text(screen, R.id.voltage_text));
        assertEquals("Charging", text(screen, R.id.status_text));
        assertEquals("Good", text(screen, R.id.health_text));
        assertEquals(" 31.5 C", text(screen, R.id.temperature_text));
        // Capacity comes from the battery manager's property rather than the broadcast, so only
        // the unit suffix is fixed here.
        assertTrue(text(screen, R.id.capacity_text).endsWith(" mah"));

        Bundle saved = new Bundle();
        // The status text that is shown is also saved, under the key ChargeStatus.
        controller.saveInstanceState(saved);
        assertEquals("Charging", saved.getString("ChargeStatus"));

        // Once the screen is gone, its receiver no longer takes broadcasts.
        controller.pause().stop().destroy();
        // A battery that is not present would turn every field into a dash, so the unchanged
        // status proves the receiver stopped on destroy.
        app.sendBroadcast(battery(false, BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_HEALTH_GOOD));
        idle(Duration.ZERO);
        assertEquals("Charging", text(screen, R.id.status_text));
    }

    @Test
    public void plugStatusAndHealthTextsAndAMissingBattery() {
        // A phone that reports no capacity property still fills the screen.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 0);
        app.sendStickyBroadcast(battery(true, BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        BattryActivity screen = start(BattryActivity.class);
        assertEquals("AC", text(screen, R.id.plugged_text));
        assertEquals("Full", text(screen, R.id.status_text));
        assertEquals("Over Heat", text(screen, R.id.health_text));

        // Wireless plugging and cold health have no text of their own and fall back to Unknown,
        // while not charging does have its own text.
        app.sendBroadcast(battery(true, BatteryManager.BATTERY_PLUGGED_WIRELESS,
                BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_HEALTH_COLD));
        // Plain broadcasts reach the receiver through the main looper, which must be drained
        // before the views change.
        idle(Duration.ZERO);
        assertEquals("Unknown", text(screen, R.id.plugged_text));
        assertEquals("Not Charging", text(screen, R.id.status_text));
        assertEquals("Unknown", text(screen, R.id.health_text));

        // With EXTRA_PRESENT false, every reading is replaced by a dash, even though the intent
        // still carries all of them.
        app.sendBroadcast(battery(false, BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_HEALTH_GOOD));
        idle(Duration.ZERO);
        for (int id : new int[]{R.id.level_text, R.id.technology_text, R.id.plugged_text, R.id.voltage_text,
                R.id.status_text, R.id.health_text, R.id.temperature_text}) {
            assertEquals("-", text(screen, id));
        }
    }
}
