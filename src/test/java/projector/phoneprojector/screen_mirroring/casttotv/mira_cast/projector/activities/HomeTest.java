/*
 * Covers the two menu screens, Start_Activty and MainActivity: which screen or system page each
 * control opens, the store and share links, and the interstitial gate in front of navigation. With
 * an ad held, a gated tap shows the ad and defers navigation to its dismissal or failure callback.
 * A dismissal stamps AdTimestamp and refills the holder, and for 20 s afterwards the next held ad
 * is not shown. MainActivity also lets its first tap through without an ad.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;

import common.AdTimestamp;
import common.InterstitialHolder;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.MainActivity;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** The home and main screens, their links, and the interstitial gate. */
public class HomeTest extends AppTest {

    private void assertOpens(Class<? extends Activity> expected, Intent started) {
        // Compares class names because a started intent carries a component name, not a class
        // object.
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    @Test
    public void homeControlsOpenTheirScreens() {
        Start_Activty home = start(Start_Activty.class);
        int[] controls = {R.id.battery, R.id.tv_brands, R.id.instructions, R.id.audio, R.id.pictures, R.id.videos};
        Class<?>[] screens = {BattryActivity.class, TvListActivity.class, InstructionActivity.class,
                AudioListActivity.class, PictureListActivity.class, VideoListActivity.class};
        // No ad is held here, so each tap opens its screen at once and leaves exactly one intent
        // to take.
        for (int i = 0; i < controls.length; i++) {
            tap(home, controls[i]);
            assertOpens((Class<? extends Activity>) screens[i], nextStarted(home));
        }

        // Mirror checks Wi-Fi first: without it the no-internet screen opens, and with it the
        // instructions open.
        tap(home, R.id.mirror);
        assertOpens(NoInternetActivity.class, nextStarted(home));
        setWifiConnected(true);
        tap(home, R.id.mirror);
        assertOpens(InstructionActivity.class, nextStarted(home));
    }

    @Test
    public void homeLinksPointAtTheStoreAndShareThePackage() {
        Start_Activty home = start(Start_Activty.class);
        tap(home, R.id.more_apps);
        Intent more = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the prefix of the store's developer page is checked, not the id that follows it.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        tap(home, R.id.rate_us);
        Intent rate = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating targets the store's details scheme with the app's own package, which is why a
        // device without a store is covered at the end.
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

        tap(home, R.id.share);
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share sheet wraps the actual send intent as the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        // On a phone without an app store, rating does nothing rather than crash.
        shadowOf(app).checkActivities(true);
        tap(home, R.id.rate_us);
        // The failed start leaves no intent behind, and the tap must not throw.
        assertNull(nextStarted(home));
    }

    @Test
    public void heldInterstitialShowsAndTheScreenOpensOnlyAfterDismissal() {
        HeldInterstitial held = new HeldInterstitial();
        InterstitialHolder.interstitialAd = held;
        HeldInterstitial next = new HeldInterstitial();
        // This is the ad the reload after dismissal receives; the test checks that it ends up in
        // the holder.
        InterstitialAd.testAd = next;
        Start_Activty home = start(Start_Activty.class);

        tap(home, R.id.battery);
        assertSame(home, held.shownOn);
        assertNull(nextStarted(home));

        // Taken just before dismissal, so the stamp can be checked as no older than this.
        long before = System.currentTimeMillis();
        held.callback.onAdDismissedFullScreenContent();
        assertOpens(BattryActivity.class, nextStarted(home));
        assertTrue(AdTimestamp.getTime() >= before);
        assertSame("the holder is cleared and the next ad loaded into it", next, InterstitialHolder.interstitialAd);

        // Within 20 s of that dismissal the next held ad waits, and the screen opens at once.
        setWifiConnected(true);
        // Wi-Fi is on so that mirror reaches the instructions rather than the no-internet screen.
        tap(home, R.id.mirror);
        assertNull(next.shownOn);
        assertOpens(InstructionActivity.class, nextStarted(home));
    }

    @Test
    public void aHeldAdThatFailsToShowIsDroppedAndTheTapStillGoesOn() {
        setWifiConnected(true);
        Start_Activty home = start(Start_Activty.class);
        // MainActivity's first tap skips the ad, so a throwaway tap on instructions uses it up,
        // and its intent is drained before the loop.
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.instructions);
        nextStarted(main);
        // Parallel arrays give the screen, the control and what the tap should open, checked as a
        // component class name for screens or as an action for system settings.
        Activity[] screens = {home, home, main, main};
        int[] controls = {R.id.battery, R.id.mirror, R.id.mirror, R.id.instructions};
        String[] opened = {BattryActivity.class.getName(), InstructionActivity.class.getName(),
                Settings.ACTION_CAST_SETTINGS, InstructionActivity.class.getName()};
        for (int i = 0; i < controls.length; i++) {
            HeldInterstitial held = new HeldInterstitial();
            // A fresh ad each round. Every round's ad is shown even though AdTimestamp is never
            // reset, which shows that a failure does not start the 20 s skip.
            InterstitialHolder.interstitialAd = held;
            tap(screens[i], controls[i]);
            assertSame(screens[i], held.shownOn);
            held.callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has expired."));
            Intent started = nextStarted(screens[i]);
            assertEquals(opened[i], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
            assertNull(InterstitialHolder.interstitialAd);
        }
    }

    @Test
    public void mainScreenSkipsTheAdOnTheFirstTapOnly() {
        HeldInterstitial held = new HeldInterstitial();
        InterstitialHolder.interstitialAd = held;
        MainActivity main = start(MainActivity.class);

        // The first tap on this screen goes straight through even though an ad is held.
        tap(main, R.id.mirror);
        assertNull(held.shownOn);
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted(main).getAction());

        tap(main, R.id.battery);
        assertSame(main, held.shownOn);
        assertNull(nextStarted(main));
        held.callback.onAdDismissedFullScreenContent();
        assertOpens(BattryActivity.class, nextStarted(main));
        // No next ad was handed in, so nothing refills the holder after dismissal.
        assertNull(InterstitialHolder.interstitialAd);
    }

    @Test
    public void mainScreenControls() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.instructions);
        assertOpens(InstructionActivity.class, nextStarted(main));
        tap(main, R.id.battery);
        assertOpens(BattryActivity.class, nextStarted(main));

        tap(main, R.id.feedback);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(main).getDataString());
        tap(main, R.id.share);
        Intent send = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // From here on, starts that nothing can handle throw, and the feedback tap must absorb
        // that.
        shadowOf(app).checkActivities(true);
        tap(main, R.id.feedback);

        tap(main, R.id.finish);
        assertTrue(main.isFinishing());
    }
}
