/*
 * Exercises every route that ends in the system cast settings: the instructions screen's start
 * button, retry on the no-internet screen, and a tap on any TV brand. Without Wi-Fi, retry and the
 * brand taps show a dialog that offers the Wi-Fi settings. The start button may first show a held
 * interstitial, and it only moves on once the ad is dismissed or fails to show.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.AdTimestamp;
import common.InterstitialHolder;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** The ways to the cast settings, and the Wi-Fi prompt without Wi-Fi. */
public class CastTest extends AppTest {

    @Test
    public void instructionsStartOpensCastSettingsAndBackFinishes() {
        InstructionActivity instructions = start(InstructionActivity.class);
        tap(instructions, R.id.start);
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted(instructions).getAction());
        tap(instructions, R.id.finish);
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void deviceWithoutCastSettingsGetsAToast() {
        // With activity checking on, startActivity throws when nothing handles the intent; this is
        // how a phone without cast settings is simulated.
        shadowOf(app).checkActivities(true);
        InstructionActivity instructions = start(InstructionActivity.class);
        tap(instructions, R.id.start);
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instructionsShowAHeldInterstitialOnTheFirstTap() {
        HeldInterstitial held = new HeldInterstitial();
        InterstitialHolder.interstitialAd = held;
        InstructionActivity instructions = start(InstructionActivity.class);
        tap(instructions, R.id.start);
        assertSame(instructions, held.shownOn);
        // While the ad is up nothing has started yet; the settings open from the dismissal
        // callback.
        assertNull(nextStarted(instructions));
        held.callback.onAdDismissedFullScreenContent();
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted(instructions).getAction());

        // An ad that fails to show is dropped, and the cast settings open all the same.
        HeldInterstitial failing = new HeldInterstitial();
        InterstitialHolder.interstitialAd = failing;
        // The dismissal just stamped AdTimestamp, so it is set back to 0 to let the second ad pass
        // the gate.
        AdTimestamp.setTime(0);
        tap(instructions, R.id.start);
        failing.callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has expired."));
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted(instructions).getAction());
        // An ad that failed to show is not kept for a later tap.
        assertNull(InterstitialHolder.interstitialAd);
    }

    @Test
    public void retryWithoutWifiOffersWifiSettingsAndWithWifiOpensCastSettings() {
        NoInternetActivity noInternet = start(NoInternetActivity.class);
        // No Wi-Fi has been marked connected yet, so retry opens the dialog instead of the
        // settings.
        tap(noInternet, R.id.retry);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.wifi_settings_button).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(noInternet).getAction());
        // The Wi-Fi button both opens the Wi-Fi settings and dismisses the dialog.
        assertFalse(dialog.isShowing());

        tap(noInternet, R.id.retry);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.cancel_button).performClick();
        assertFalse(again.isShowing());
        // Cancel only dismisses the dialog; nothing is started.
        assertNull(nextStarted(noInternet));

        setWifiConnected(true);
        tap(noInternet, R.id.retry);
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted(noInternet).getAction());
    }

    @Test
    public void tvBrandGridListsTwelveBrandsAndEachLeadsToCasting() {
        TvListActivity tvList = start(TvListActivity.class);
        GridView grid = tvList.findViewById(R.id.grid_view);
        ListAdapter brands = grid.getAdapter();
        // There are twelve fixed brands; the cell at position 8 is rendered through the adapter's
        // default text cell.
        assertEquals(12, brands.getCount());
        assertEquals("Aiwa", brands.getItem(0));
        assertEquals("Promac", brands.getItem(11));
        assertEquals("NEC", ((TextView) brands.getView(8, null, grid)).getText().toString());

        // A null view is enough because the grid's listener acts on the position; without Wi-Fi,
        // any brand gives the same dialog as retry.
        grid.performItemClick(null, 3, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.wifi_settings_button).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(tvList).getAction());
        assertFalse(dialog.isShowing());

        setWifiConnected(true);
        // With Wi-Fi connected, the last brand goes straight to the cast settings.
        grid.performItemClick(null, 11, 11);
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted(tvList).getAction());
    }
}
