package common;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** View ids, under their resource names. */
public class Ids {
    public static final int ad_placeholder = R.id.ad_placeholder;
    public static final int native_template = R.id.native_template;
    public static final int grid_view = R.id.grid_view;
    public static final int progress_bar = R.id.progress_bar;
    public static final int wifi_settings_button = R.id.wifi_settings_button;
    public static final int cancel_button = R.id.cancel_button;
    public static final int feature_icon = R.id.feature_icon;
    public static final int feature_title = R.id.feature_title;
    public static final int feature_description = R.id.feature_description;
}
