/*
 * Feeds brand name strings to ArrayAdapter's default cell, which shows each item's toString in
 * item_grid_text, so that layout's root must be a TextView.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** One cell per TV brand, showing its name. */
public class TvBrandAdapter extends ArrayAdapter<String> {

    public TvBrandAdapter(Context context, ArrayList brands) {
        super(context, R.layout.item_grid_text, brands);
    }
}
