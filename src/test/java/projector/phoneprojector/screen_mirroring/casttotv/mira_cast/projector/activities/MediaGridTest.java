/*
 * Runs the audio, video and picture grids against an in-test content provider registered under the
 * MediaStore authority, so the screens' own queries return rows the test chose. Audio and video
 * rows are file paths shown by name. Picture rows are ids turned into content URIs, and they load
 * only after the read-images permission is granted.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** The audio, picture and video grids over the phone's MediaStore rows. */
public class MediaGridTest extends AppTest {

    /** The phone's media provider, holding the rows a test gives each collection. */
    public static class PhoneMedia extends ContentProvider {
        /**
         * Static so a test can fill rows before the screen's query runs; keyed by collection URI,
         * each value lists one column's cells.
         */
        static final Map<Uri, Object[]> rows = new HashMap<>();
        static Uri opened;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Recorded before throwing, so a test can see that an image load was attempted without
            // supplying any image bytes.
            opened = uri;
            throw new FileNotFoundException(uri.toString());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each row carries one value under the projection's first column, so callers must
            // project exactly one column; an unknown URI yields an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object value : rows.getOrDefault(uri, new Object[0])) {
                cursor.addRow(new Object[]{value});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void installMediaProvider() {
        // Static rows and the last opened URI survive between tests, so both are reset before the
        // provider is installed.
        PhoneMedia.rows.clear();
        PhoneMedia.opened = null;
        // Registering under MediaStore.AUTHORITY routes every MediaStore URI the app resolves to
        // PhoneMedia.
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    private static ListAdapter grid(android.app.Activity screen) {
        return ((GridView) screen.findViewById(R.id.grid_view)).getAdapter();
    }

    private static String cellText(ListAdapter cells, int position) {
        // A null parent works because both adapters inflate without attaching the cell.
        return ((TextView) cells.getView(position, null, null)).getText().toString();
    }

    @Test
    public void audioGridShowsEachFileByName() {
        PhoneMedia.rows.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new Object[]{"/sdcard/Music/song.mp3", "/sdcard/Ringtones/bell.ogg"});
        ListAdapter cells = grid(start(AudioListActivity.class));
        assertEquals(2, cells.getCount());
        assertEquals("song.mp3", cellText(cells, 0));
        assertEquals("bell.ogg", cellText(cells, 1));
    }

    @Test
    public void videoGridShowsEachVideoByName() {
        PhoneMedia.rows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new Object[]{"/sdcard/DCIM/clip.mp4"});
        ListAdapter cells = grid(start(VideoListActivity.class));
        assertEquals(1, cells.getCount());
        assertEquals("clip.mp4", cellText(cells, 0));
    }

    @Test
    public void picturesLoadOnceThePermissionIsGranted() {
        // The picture rows are ids; 42 becomes the images collection's content URI with 42
        // appended.
        PhoneMedia.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new Object[]{42L, 7L});
        PictureListActivity pictures = start(PictureListActivity.class);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(pictures).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(100, shadowOf(pictures).getLastRequestedPermission().requestCode);
        // Until the permission result arrives, the grid has no adapter at all.
        assertNull(grid(pictures));

        // Delivered by hand, with the same request code 100 that was asked for.
        pictures.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ListAdapter cells = grid(pictures);
        assertEquals(2, cells.getCount());
        Uri first = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42");
        assertEquals(first, cells.getItem(0));
        // Binding a cell calls setImageURI, which opens the URI through the provider; the provider
        // records the URI and throws, and the cell survives that.
        cells.getView(0, null, null);
        assertEquals("the cell loads its image", first, PhoneMedia.opened);
    }

    @Test
    public void deniedPicturePermissionSaysSo() {
        PictureListActivity pictures = start(PictureListActivity.class);
        pictures.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial only shows a toast and leaves the grid without an adapter.
        assertEquals("Permission denied!", ShadowToast.getTextOfLatestToast());
        assertNull(grid(pictures));
    }
}
