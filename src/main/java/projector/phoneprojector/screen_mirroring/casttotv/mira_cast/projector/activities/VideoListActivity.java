package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.List;

import adapters.VideoAdapter;
import adtemplates.TemplateStyle;
import common.Ids;
import common.Layouts;
import common.Strings;
import media.VideoLoader;

import projector.google.android.ads.nativetemplates.TemplateView;

/**
 * Video grid, plus a native ad slot that replaces the placeholder text once an ad is held.
 */
public class VideoListActivity extends androidx.appcompat.app.c_2 {

    private com.google.android.gms.ads.nativead.a_2 nativeAd = null;
    private TemplateView templateView = null;
    private TextView adPlaceholder;

    /**
     * Does nothing without an ad, and needs templateView and adPlaceholder already set.
     */
    private void showNativeAd() {

        if (this.nativeAd != null) {

            TemplateStyle styles = new TemplateStyle.Builder().withBackground(new ColorDrawable(Color.WHITE)).build();
            this.templateView.setStyles(styles);

            this.templateView.setNativeAd(this.nativeAd);
            this.templateView.setVisibility(View.VISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    private void setNativeAd(com.google.android.gms.ads.nativead.a_2 ad) {

        nativeAd = ad;
        showNativeAd();
    }

    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        // An ad that is already held is shown again instead of requesting another.
        if (nativeAd==null) {

            MobileAds.a(this);
            y2.f_2.a_2 builder = new y2.f_2.a_2(this, getString(Strings.native_ad_unit_id));
            builder.b(ad -> setNativeAd(ad));

            y2.f_2 adLoaderISend = builder.a();
            adLoaderISend.a(new y2.g_2.a_2().g());
        }
        else {
            showNativeAd();
        }

    }

    public void finish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_video_list);
        c0().k();

        // Views are looked up before loadNativeAd so that its callback can use them.
        templateView = (TemplateView) findViewById(Ids.native_template);
        adPlaceholder = (TextView) findViewById(Ids.ad_placeholder);

        MobileAds.a(this);
        loadNativeAd();

        GridView gridView = (GridView) findViewById(Ids.grid_view);
        // getVideos returns before the adapter is set, so the grid receives the whole list at
        // once.
        List videoList = VideoLoader.getVideos(this);
        gridView.setAdapter(new VideoAdapter(this, videoList));
    }
}
