/*
 * Shows one image per content URI in a grid, inflating item_picture only when no recycled cell is
 * passed in.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** One cell per image content URI, showing the image. */
public class PictureAdapter extends ArrayAdapter<Uri> {

    public PictureAdapter(Context context, List imageUris) {
        super(context, R.layout.item_picture, imageUris);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, so item_picture's root must be an ImageView for either
        // cast to succeed.
        ImageView cell = convertView != null ? (ImageView) convertView
                : (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_picture, parent, false);
        // setImageURI opens the URI through the content resolver on the calling thread, so every
        // bind reads the image again.
        cell.setImageURI(getItem(position));
        return cell;
    }
}
