/*
 * Adds nothing to AudioListAdapter, so video paths are shown by file name exactly as audio paths
 * are.
 */
package adapters;

import android.content.Context;

import java.util.List;

/** One cell per video path from VideoLoader, showing the file's name as an audio cell does. */
public class VideoAdapter extends AudioListAdapter {

    public VideoAdapter(Context context, List videoPaths) {
        super(context, videoPaths);
    }
}
