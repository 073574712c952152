/*
 * Shows a RecyclerView of three fixed feature cards, each with an icon, a title and a description
 * taken from parallel arrays by adapter position. onCreateViewHolder inflates item_feature, and
 * ViewHolder looks up the three views once. onBindViewHolder then fills those views from the
 * arrays for the bound position.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

class FeatureAdapter extends RecyclerView.Adapter {
    /**
     * The three arrays are parallel: index i of each belongs to the card at position i. An entry
     * added to one must also be added to the others and reflected in getItemCount.
     */
    private final int[] iconResIds = {R.drawable.ic_wifi, R.drawable.ic_wireless_display, R.drawable.ic_screen_mirroring};
    private final String[] titles = {"Wifi Connectivity", "Wireless Display", "Screen Mirroring"};
    private String[] descriptions = {
            "Make sure your Phone and TV device is connected on same Wifi and turn off VPN.",
            "Make sure that wireless display enabled and supported by your TV Model.",
            "Click start button and select your TV to begin Screen Mirroring."};

    @Override
    public int getItemCount() {
        // This is a fixed 3 that matches the array lengths but does not read them, so lengthening
        // the arrays alone shows no extra card.
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolder.
        bindItem((ViewHolder) viewHolder, position);
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        if (position < iconResIds.length) {
            viewHolder.icon.setImageResource(iconResIds[position]);
        }
        // The description is read with no length check, so a position must stay below
        // descriptions.length; the count of 3 keeps it there.
        viewHolder.descriptionView.setText(this.descriptions[position]);
        if (position < titles.length) {
            viewHolder.titleView.setText(titles[position]);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feature, viewGroup, false));
    }

    /**
     * Holds the three views found once when the holder is made, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView descriptionView,titleView;

        public ViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.feature_icon);
            this.titleView = view.findViewById(R.id.feature_title);
            this.descriptionView = view.findViewById(R.id.feature_description);
        }
    }

}
