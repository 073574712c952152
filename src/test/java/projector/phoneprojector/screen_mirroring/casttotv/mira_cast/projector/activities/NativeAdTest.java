/*
 * Starts each listed screen twice, first with NativeAd.testAd null so no native ad fills, then
 * with a test ad set, and checks the ad slot each time. Without an ad the placeholder stays
 * visible and the template is gone; with one the placeholder is gone and the template shows on a
 * white background.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.MainActivity;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** The native-ad slot of every screen that has one. */
public class NativeAdTest extends AppTest {
    /**
     * Each entry must be an Activity whose layout has both ad_placeholder and native_template, or
     * asSubclass or the view lookups below fail.
     */
    private static final Class<?>[] SCREENS = {MainActivity.class, Start_Activty.class, IntroActivity.class,
            InstructionActivity.class, NoInternetActivity.class, TvListActivity.class, BattryActivity.class,
            AudioListActivity.class, PictureListActivity.class, VideoListActivity.class};

    @Test
    public void placeholderStaysWithoutAnAdAndGivesWayToAnArrivingOne() {
        for (boolean adArrives : new boolean[]{false, true}) {
            // NativeAd is abstract, so an empty anonymous subclass serves as the ad; the static
            // field holds for every screen the inner loop starts.
            NativeAd.testAd = adArrives ? new NativeAd() { } : null;
            for (Class<?> screen : SCREENS) {
                Activity activity = start(screen.asSubclass(Activity.class));
                View template = activity.findViewById(R.id.native_template);
                String where = screen.getSimpleName() + (adArrives ? " with an ad" : " without an ad");
                assertEquals(where, adArrives ? View.GONE : View.VISIBLE, activity.findViewById(R.id.ad_placeholder).getVisibility());
                assertEquals(where, adArrives ? View.VISIBLE : View.GONE, template.getVisibility());
                if (adArrives) {
                    assertEquals(where, Color.WHITE, ((ColorDrawable) template.getBackground()).getColor());
                }
            }
        }
    }
}
