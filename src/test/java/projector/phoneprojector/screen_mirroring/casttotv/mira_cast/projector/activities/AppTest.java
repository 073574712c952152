/*
 * Base for the screen tests. Each test runs under Robolectric with the application the host
 * created, starts screens through a full lifecycle, taps controls and drains the main looper, then
 * reads which intent a screen started. The ad doubles keep their callback, so a test can trigger
 * dismissal or failure itself. Static ad state outlives a test and is cleared after each one.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import common.AdTimestamp;
import common.InterstitialHolder;

/** What the tests share: the app as the host starts it, the phone's Wi-Fi and a held ad. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    /** An ad that a test hands in, recording where it is shown and how it is told of dismissal. */
    protected static class HeldInterstitial extends InterstitialAd {
        public Activity shownOn;
        public FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            // Kept so a test can call onAdDismissedFullScreenContent or
            // onAdFailedToShowFullScreenContent at the moment it chooses.
            this.callback = callback;
        }
    }

    /**
     * The app-open counterpart of HeldInterstitial, used by the splash tests to catch the screen
     * that showed it and its callback.
     */
    protected static class HeldAppOpenAd extends AppOpenAd {
        public Activity shownOn;
        public FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    @After
    public void clearSharedAdState() {
        InterstitialHolder.interstitialAd = null;
        InterstitialAd.testAd = null;
        AppOpenAd.testAd = null;
        NativeAd.testAd = null;
        AdTimestamp.setTime(0);
    }

    protected <T extends Activity> T start(Class<T> screen) {
        // setup drives create, start, resume and visible, so the views are laid out and clickable
        // when this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Refuses an intent aimed at another class, so a test cannot silently exercise the wrong
        // screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the control, as a user does, and lets the main thread run what that posted. */
    protected void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Duration.ZERO runs only tasks that are already due, so delayed work such as the splash
        // timer is not advanced by a tap.
        idle(Duration.ZERO);
    }

    protected void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected Intent nextStarted(Activity screen) {
        // Each call takes the oldest started intent not yet taken; null means nothing was started
        // since the last call.
        return shadowOf(screen).getNextStartedActivity();
    }

    protected void setWifiConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // DetailedState.valueOf works because CONNECTED and DISCONNECTED are names in both state
        // enums; the Wi-Fi entry is marked available, with subtype 0.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }
}
