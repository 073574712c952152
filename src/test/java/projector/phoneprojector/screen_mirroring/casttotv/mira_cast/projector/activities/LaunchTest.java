/*
 * Follows the launch path end to end, along with the pieces around it: the app's ad setup, the
 * splash with and without an app-open ad, and the three-page intro whose last page finishes into
 * home. Time-based steps are driven by idling the main looper rather than by sleeping. Each screen
 * is started from the intent the previous one produced, so the chain is the app's own.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import common.InterstitialHolder;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.App;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** The launcher's splash, the intro, and on to the home screen. */
public class LaunchTest extends AppTest {

    /** The README's start command: the host starts App and the launcher, which runs on to home. */
    @Test
    public void launcherRunsThroughSplashAndIntroToHome() throws Exception {
        assertTrue(app instanceof App);
        // Starts whatever activity the manifest marks as the launcher, so the test fails if that
        // entry stops being the splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashActivity);

        // Drawing the endless progress animation moves the host's clock on, so the wait counts from onCreate.
        idle(Duration.ofMillis(created + 9_800 - SystemClock.uptimeMillis()));
        // Nothing has started 9.8 s after create; the next 200 ms, up to the 10 s mark, start the
        // intro and finish the splash.
        assertNull(nextStarted(splash));
        idle(Duration.ofMillis(200));
        Intent intro = nextStarted(splash);
        assertTrue(splash.isFinishing());

        IntroActivity introScreen = start(IntroActivity.class, intro);
        // The first two taps turn the page; the third, on the last page, finishes the intro and
        // starts home.
        for (int page = 0; page < 3; page++) {
            assertNull(nextStarted(introScreen));
            tap(introScreen, R.id.next_button);
        }
        assertTrue(introScreen.isFinishing());
        Start_Activty home = start(Start_Activty.class, nextStarted(introScreen));
        // isShown needs every ancestor to be visible and attached, so this checks that home really
        // laid out.
        assertTrue(home.findViewById(R.id.mirror).isShown());
    }

    @Test
    public void appSetsUpAdsAndPreloadsAnInterstitialOnceTheSdkIsReady() {
        HeldInterstitial ad = new HeldInterstitial();
        InterstitialAd.testAd = ad;
        // The host created App before the test could hand in its ad, so onCreate runs again to
        // pick up the test ad.
        app.onCreate();
        assertSame(ad, InterstitialHolder.interstitialAd);
        // The G rating must be in the SDK's global configuration once startup has run.
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_G, MobileAds.getRequestConfiguration().getMaxAdContentRating());
    }

    @Test
    public void splashShowsLoadedAppOpenAdAndMovesOnOnlyWhenItIsDismissed() {
        HeldAppOpenAd ad = new HeldAppOpenAd();
        AppOpenAd.testAd = ad;
        SplashActivity splash = start(SplashActivity.class);

        // Ten seconds covers the splash wait; with an ad loaded, the splash shows it instead of
        // moving on.
        idle(Duration.ofSeconds(10));
        assertSame(splash, ad.shownOn);
        assertNull(nextStarted(splash));

        ad.callback.onAdDismissedFullScreenContent();
        // Moving on is tied to the ad's dismissal callback, not to the timer.
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashMovesOnWhenItsAdFailsToShow() {
        HeldAppOpenAd ad = new HeldAppOpenAd();
        AppOpenAd.testAd = ad;
        SplashActivity splash = start(SplashActivity.class);
        idle(Duration.ofSeconds(10));
        // A failure to show is handled like a dismissal, so the launch never stalls on an ad.
        ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has expired."));
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introPagesShowTheirTipsAndTheLastOneFinish() {
        IntroActivity intro = start(IntroActivity.class);
        ViewPager2 pager = intro.findViewById(R.id.view_pager);
        TextView next = intro.findViewById(R.id.next_button);
        String[] titles = {"Wifi Connectivity", "Wireless Display", "Screen Mirroring"};
        int[] icons = {R.drawable.ic_wifi, R.drawable.ic_wireless_display, R.drawable.ic_screen_mirroring};
        RecyclerView.Adapter adapter = pager.getAdapter();
        assertEquals(3, adapter.getItemCount());
        for (int page = 0; page < 3; page++) {
            // Created with view type 0 and bound to each position in turn, to read that page's
            // title and icon.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(pager, 0);
            adapter.bindViewHolder(holder, page);
            assertEquals(titles[page], ((TextView) holder.itemView.findViewById(R.id.feature_title)).getText());
            assertEquals(icons[page], shadowOf(((ImageView) holder.itemView.findViewById(R.id.feature_icon)).getDrawable()).getCreatedFromResId());
        }

        // Two taps go from page 0 to the last page, where the button reads Finish in white on the
        // finish background.
        tap(intro, R.id.next_button);
        tap(intro, R.id.next_button);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Finish", next.getText());
        assertEquals(0xFFFFFFFF, next.getCurrentTextColor());
        assertEquals(R.drawable.finish_background, shadowOf(next.getBackground()).getCreatedFromResId());

        // Setting the page directly shows that the button follows any page change, not only taps.
        pager.setCurrentItem(1);
        assertEquals("Next", next.getText());
        assertEquals(0xFF1478F2, next.getCurrentTextColor());
        assertEquals(R.drawable.next_background, shadowOf(next.getBackground()).getCreatedFromResId());
        // Paging back and forth never starts home; only the last page's tap does.
        assertNull(nextStarted(intro));
    }
}
