/*
 * Lists the device's audio files in a grid and shows a native ad above them. At creation it binds
 * the ad views, requests a native ad, reads file paths from the media store and hands them to the
 * adapter. The ad arrives later through onNativeAdLoaded, which stores it and calls showNativeAd,
 * and onDestroy destroys it.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import adapters.AudioListAdapter;

import nativetemplates.NativeTemplateStyle;

import projector.google.android.ads.nativetemplates.TemplateView;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

public class AudioListActivity extends AppCompatActivity {

    GridView audioGrid;
    ArrayList audioPaths;
    AudioListAdapter audioAdapter;

    private TextView adPlaceholder;
    private NativeAd nativeAd = null;
    private TemplateView templateView = null;

    // here show the native ads
    private void showNativeAd() {
        // Does nothing until an ad is stored, so an early call has no effect; it needs
        // templateView and adPlaceholder to be assigned, which onCreate does before loading.
        if (nativeAd != null) {
            NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
            templateView.setStyles(styles);
            templateView.setNativeAd(nativeAd);
            templateView.setVisibility(View.VISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Returns one path string per row of the external audio table, in the provider's default order
     * since no sort is given; a null cursor yields an empty list.
     */
    private ArrayList queryAudioFiles(Context context) {
        ArrayList audioFiles = new ArrayList<>();
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Add any other required columns here
        String[] projection = {MediaStore.Audio.Media.DATA};

        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the DATA column is
                // absent from the cursor.
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                audioFiles.add(filePath);
            }
            cursor.close();
        }
        return audioFiles;
    }

    // here i, make a callback and handle the native ads
    private void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        showNativeAd();
    }

    //  here we load the native ads
    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        // A stored ad is reused and only redisplayed; a new request is made only while no ad is
        // held.
        if (nativeAd == null) {
            MobileAds.initialize(this);
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                    .forNativeAd(nativeAd -> AudioListActivity.this.onNativeAdLoaded(nativeAd))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            showNativeAd();
        }
    }


    public void finish(View view) {
        finish();
    }

    /**
     * @noinspection deprecation
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        getSupportActionBar().hide();
        // native ads code
        templateView = findViewById(R.id.native_template);
        // Both views must be found before loadNativeAd runs, because showNativeAd writes to them
        // when an ad is already held.
        adPlaceholder = findViewById(R.id.ad_placeholder);
        MobileAds.initialize(this);
        loadNativeAd();
        // native ads end

        audioGrid = findViewById(R.id.grid_view);

        // The paths are read on the main thread before the adapter is built, so the grid starts
        // with the full list.
        audioPaths = queryAudioFiles(this);

        // Initialize the adapter
        audioAdapter = new AudioListAdapter(this, audioPaths);
        audioGrid.setAdapter(audioAdapter);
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
