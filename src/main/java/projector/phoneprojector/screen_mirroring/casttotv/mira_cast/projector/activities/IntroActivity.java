/*
 * Runs a full-screen paged introduction with a dots indicator, a Next button and a native ad.
 * onCreate requests the ad, attaches a FeatureAdapter to the pager and links the dots to it. A
 * page callback restyles the button, and the button's click handler either advances a page or,
 * from the third page onward, starts Start_Activty and closes this screen. The native ad is stored
 * by onNativeAdLoaded, shown by showNativeAd and destroyed in onDestroy.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import nativetemplates.NativeTemplateStyle;

import projector.google.android.ads.nativetemplates.TemplateView;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

public class IntroActivity extends AppCompatActivity {

    ViewPager2 viewPager;
    DotsIndicator dotsIndicator;
    TextView nextButton;
    TextView adPlaceholder;

    // for native ads
    private NativeAd nativeAd = null;
    private TemplateView templateView = null;

    // here show the native ads

    private void showNativeAd() {
        // Does nothing while no ad is stored; onCreate assigns both views before the request, so a
        // delivered ad finds them set.
        if (nativeAd != null) {
            NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
            templateView.setStyles(styles);
            templateView.setNativeAd(nativeAd);
            templateView.setVisibility(View.VISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    private void onNextClicked(View view) {
        int currentPage = viewPager.getCurrentItem();
        // Pages 0 and 1 move forward one page, and any later page ends the intro. For example,
        // tapping on page 1 selects page 2, and tapping again starts the next screen.
        if (currentPage < 2) {
            viewPager.setCurrentItem(currentPage + 1);
        } else {
            try {
                startActivity(new Intent(this, Start_Activty.class));
            } catch (ActivityNotFoundException e) {
                // A missing activity is only logged, and finish still runs, so this screen closes
                // in both cases.
                Log.e("SplashActivity", "Activity not found: " + e.getMessage());
            }
            finish();
        }
    }

    // here i, make a callback and handle the native ads
    private void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        showNativeAd();
    }

    /**
     * @noinspection deprecation
     */

    // here we load the native ads
    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        // A held ad is only redisplayed; a request goes out only while none is held.
        if (nativeAd == null) {
            MobileAds.initialize(this);
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                    .forNativeAd(nativeAd -> IntroActivity.this.onNativeAdLoaded(nativeAd))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            showNativeAd();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        getSupportActionBar().hide();

        // Hides the status bar for this window so the intro fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // for native ads
        adPlaceholder = findViewById(R.id.ad_placeholder);
        templateView = findViewById(R.id.native_template);
        loadNativeAd();


        viewPager = findViewById(R.id.view_pager);
        dotsIndicator = findViewById(R.id.dots_indicator);
        nextButton = findViewById(R.id.next_button);

        FeatureAdapter adapter = new FeatureAdapter();
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The last page, as counted by the adapter, gets the Finish label and background
                // with white text; every other page gets Next with the other background and text
                // color.
                if (position == adapter.getItemCount() - 1) {
                    nextButton.setText("Finish");
                    nextButton.setBackgroundResource(R.drawable.finish_background);
                    nextButton.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    nextButton.setText("Next");
                    nextButton.setBackgroundResource(R.drawable.next_background);
                    nextButton.setTextColor(Color.parseColor("#1478F2"));
                }
            }
        });

        // The click goes through onNextClicked, which uses the fixed index 2 for the last page,
        // while the label above follows the adapter's count.
        nextButton.setOnClickListener(view -> onNextClicked(view));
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
