/*
 * Queries the external video collection for the file path column alone, copies each row's path
 * into a list and then closes the cursor.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** Reads the videos that MediaStore knows of. */
public class VideoLoader {

    /** The videos' file paths, in the provider's order; empty when the query returns no cursor. */
    public static List getVideos(Context context) {
        List videoPaths = new ArrayList<>();
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA};
        // No selection, arguments or sort order are given, so every video comes back in whatever
        // order the provider picks.
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            // Throws IllegalArgumentException if the returned cursor has no DATA column.
            int column = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            while (cursor.moveToNext()) {
                videoPaths.add(cursor.getString(column));
            }
            cursor.close();
        }
        return videoPaths;
    }
}
