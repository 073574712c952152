/*
 * Turns a list of file path strings into grid cells that show only the file name, reusing
 * ArrayAdapter's own cell inflation and recycling.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** One cell per media file path, showing the file's name. */
public class AudioListAdapter extends ArrayAdapter<String> {

    public AudioListAdapter(Context context, List paths) {
        super(context, R.layout.item_grid_text, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses item_grid_text and fills it with the full path, so that
        // layout's root must be a TextView; the next line overwrites the text, turning
        // /sdcard/Music/song.mp3 into song.mp3.
        TextView cell = (TextView) super.getView(position, convertView, parent);
        cell.setText(new File(getItem(position)).getName());
        return cell;
    }
}
