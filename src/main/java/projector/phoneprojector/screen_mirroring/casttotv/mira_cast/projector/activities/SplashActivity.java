package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.dinuscxj.progressbar.CircleProgressBar;

import common.Ids;
import common.Layouts;
import common.Strings;

import y2.l_2;
import y2.m_2;

/**
 * Splash screen that waits a fixed 10 seconds, then shows a loaded ad or goes straight to
 * IntroActivity.
 */
public class SplashActivity extends androidx.appcompat.app.c_2 {
    private a3.a_2 splashAd;
    private boolean adLoaded = false;

    private void loadInterstitialAd() {
        y2.g_2 adRequest = new y2.g_2.a_2().g();
        a3.a_2.b(this, getString(Strings.splash_ad_unit_id), adRequest, 1, new a3.a_2.a_3() {
            @Override
            public void a(m_2 error) {
            }

            @Override
            public void b(Object ad) {
                setInterstitial((a3.a_2) ad);
            }

            // Sets both the ad reference and adLoaded, and the delayed check below needs both.
            public void setInterstitial(a3.a_2 ad) {
                splashAd = ad;
                adLoaded = true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        c0().k();
        loadInterstitialAd();
        // The wait is not shortened when the ad loads early, and an ad that arrives after 10 s is
        // not shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null && adLoaded) {
                    splashAd.d(SplashActivity.this);
                    // Navigation happens only in this callback, so IntroActivity opens after the
                    // ad closes.
                    splashAd.c(new l_2() {
                        @Override
                        public void b() {
                            Log.d("SplashActivity", "Ad dismissed, starting Start_Activty");
                            // A launch failure is only logged. finish still runs, so the splash
                            // screen does not stay open.
                            try {
                                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                            } catch (ActivityNotFoundException e) {
                                Log.e("SplashActivity", "Activity not found: " + e.getMessage());
                            }
                            finish();
                            splashAd = null;
                        }
                    });
                } else {
                    startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                    finish();
                }
            }
        }, 10000);


        final CircleProgressBar progressBar = (CircleProgressBar) findViewById(Ids.progress_bar);


        // One sweep from 0 to 100 takes 2000 ms and repeats, so the bar cycles five times during
        // the 10 s wait.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(progress);
            }
        });


        animator.start();

    }
}
