/*
 * Shows a splash screen with a looping progress ring while it tries to load an app-open ad, and
 * after ten seconds moves on to IntroActivity. The load callback sets splashAd and adLoaded when
 * an ad arrives. The delayed runnable checks both: it either shows the ad and opens IntroActivity
 * from the dismissal or failure callback, or opens IntroActivity at once. The ring animation runs
 * on its own, apart from the ad. onDestroy cancels both the pending runnable and the animator.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

public class SplashActivity extends AppCompatActivity {
    private AppOpenAd splashAd;
    /**
     * Set to true only in the load callback, together with splashAd.
     */
    private boolean adLoaded = false;
    /**
     * Created when the activity is built, so it posts to the main thread; it carries the
     * ten-second wait and is cleared in onDestroy.
     */
    private final Handler handler = new Handler();
    private ValueAnimator animator;

    private void loadSplashAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(this, getString(R.string.splash_ad_unit_id), adRequest, 1, new AppOpenAd.AppOpenAdLoadCallback() {
            // A failed load leaves splashAd null, so the timed runnable goes straight to
            // IntroActivity.
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                setSplashAd(ad);
            }

            public void setSplashAd(AppOpenAd ad) {
                splashAd = ad;
                adLoaded = true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        loadSplashAd();
        // The wait is always 10000 ms, even when the ad loads sooner. An ad that arrives after the
        // runnable has run is never shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null && adLoaded) {
                    splashAd.show(SplashActivity.this);
                    // Navigation happens in these callbacks, so IntroActivity opens after the ad
                    // closes, or at once when it fails to show.
                    splashAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("SplashActivity", "Ad dismissed, starting Start_Activty");
                            try {
                                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                            } catch (ActivityNotFoundException e) {
                                Log.e("SplashActivity", "Activity not found: " + e.getMessage());
                            }
                            // Finishing takes the splash off the back stack, so Back from
                            // IntroActivity does not return here.
                            finish();
                            splashAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                            finish();
                            splashAd = null;
                        }
                    });
                } else {
                    // No ad by the deadline, so the splash moves on at once.
                    startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                    finish();
                }
            }
        }, 10000);


        final CircleProgressBar progressBar = findViewById(R.id.progress_bar);


        // One sweep from 0 to 100 takes 2000 ms and repeats without end, so the ring fills five
        // times during the 10000 ms wait.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so this cast holds.
                int progress = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(progress);
            }
        });


        animator.start();

    }

    /** Leaving before the wait ends stops it, so nothing opens after the user has gone. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        animator.cancel();
        super.onDestroy();
    }
}
