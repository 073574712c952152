/*
 * Shows the device's videos in a grid together with a native ad. onCreate starts the ad load, then
 * gets the video list from VideoLoader and gives it to VideoAdapter. The ad is shown through
 * setNativeAd when it arrives and destroyed with the activity. Unlike PictureListActivity, this
 * screen asks for no runtime permission before reading the videos.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import adapters.VideoAdapter;
import media.VideoLoader;

import nativetemplates.NativeTemplateStyle;

import projector.google.android.ads.nativetemplates.TemplateView;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

public class VideoListActivity extends AppCompatActivity {

    private NativeAd nativeAd = null;
    private TemplateView templateView = null;
    private TextView adPlaceholder;

    /**
     * Does nothing until an ad is held; the views it uses are found in onCreate before
     * loadNativeAd runs.
     */
    private void showNativeAd() {

        if (this.nativeAd != null) {

            NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
            this.templateView.setStyles(styles);

            this.templateView.setNativeAd(this.nativeAd);
            this.templateView.setVisibility(View.VISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    private void setNativeAd(NativeAd ad) {

        nativeAd = ad;
        showNativeAd();
    }

    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        // An ad already held is shown again instead of a new request being sent.
        if (nativeAd==null) {

            MobileAds.initialize(this);
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id));
            // The callback may run after onCreate has returned; it stores the ad and swaps it in
            // for the placeholder.
            builder.forNativeAd(ad -> setNativeAd(ad));

            builder.build().loadAd(new AdRequest.Builder().build());
        }
        else {
            showNativeAd();
        }

    }

    /**
     * Takes a View so it can serve as a tap handler, and closes the screen.
     */
    public void finish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_list);
        getSupportActionBar().hide();

        templateView = findViewById(R.id.native_template);
        adPlaceholder = findViewById(R.id.ad_placeholder);

        MobileAds.initialize(this);
        loadNativeAd();

        GridView gridView = findViewById(R.id.grid_view);
        // The list is fetched inside onCreate itself, before the screen first draws, and is passed
        // to the adapter unchanged.
        List videoList = VideoLoader.getVideos(this);
        gridView.setAdapter(new VideoAdapter(this, videoList));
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
