/*
 * Shows the device's images in a grid together with a native ad. onCreate starts the ad load.
 * Depending on the Android version, it then reads the MediaStore at once, or asks for
 * READ_MEDIA_IMAGES and reads from the permission result. loadPictures turns each image _ID into a
 * content URI and gives the list to PictureAdapter. The ad arrives later through setNativeAd,
 * which stores it and swaps the placeholder for the styled TemplateView, and onDestroy releases
 * it.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import adapters.PictureAdapter;

import nativetemplates.NativeTemplateStyle;

import projector.google.android.ads.nativetemplates.TemplateView;
import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

public class PictureListActivity extends AppCompatActivity {
    private GridView gridView;
    private PictureAdapter pictureAdapter;
    /**
     * Filled by loadPictures, which appends to it and does not clear it first.
     */
    private List imageUris = new ArrayList();
    private NativeAd nativeAd = null;
    private TemplateView templateView = null;
    private TextView adPlaceholder;

    /**
     * Does nothing until an ad is held. It relies on templateView and adPlaceholder already being
     * found, which onCreate does before calling loadNativeAd.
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

    /**
     * Takes a View so it can serve as a tap handler, and closes the screen.
     */
    public void finish(View view) {
        finish();
    }

    private void loadPictures() {
        long id;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID};
        // Only the _ID column is requested, because each URI is built from it alone. A null cursor
        // skips the reading step, but an adapter is still set below.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            while (cursor.moveToNext()) {
                id = cursor.getLong(columnIndex);
                // Example: _ID 42 becomes EXTERNAL_CONTENT_URI with /42 appended, which is the
                // content URI of that one image.
                Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                imageUris.add(imageUri);
            }
            cursor.close();
        }
        // This runs even when no image was found, so the grid always gets an adapter, which may be
        // empty.
        pictureAdapter = new PictureAdapter(this, imageUris);
        gridView.setAdapter(pictureAdapter);
    }

    private void setNativeAd(NativeAd ad) {

        nativeAd = ad;
        showNativeAd();
    }

    private void loadNativeAd() {
        Log.d("adss", "setupNativeAd: ");
        // An ad already held is shown again instead of a second one being requested.
        if (nativeAd==null) {

            MobileAds.initialize(this);
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id));
            // The callback may run after onCreate has returned; it stores the ad and shows it at
            // that point.
            builder.forNativeAd(ad -> setNativeAd(ad));

            builder.build().loadAd(new AdRequest.Builder().build());
        }
        else {
            showNativeAd();
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_picture_list);
        getSupportActionBar().hide();
        templateView = findViewById(R.id.native_template);
        adPlaceholder = findViewById(R.id.ad_placeholder);

        MobileAds.initialize(this);
        loadNativeAd();

        gridView = findViewById(R.id.grid_view);
        // On API 33 and above, pictures load only from onRequestPermissionsResult with request
        // code 100, after the images permission asked for here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            loadPictures();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 100);
        }
    }

    /** The loaded native ad is released with the screen. */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code passed in onCreate; results for other codes are ignored here.
        if (requestCode == 100) {
            // An empty result array, as happens when the request is interrupted, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPictures();
            } else {
                Toast.makeText(this, "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
