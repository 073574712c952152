package common;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** Drawables, under their resource names. */
public class Drawables {
    public static final int ic_wifi = R.drawable.ic_wifi;
    public static final int ic_wireless_display = R.drawable.ic_wireless_display;
    public static final int ic_screen_mirroring = R.drawable.ic_screen_mirroring;
}
