package common;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** Strings, under their resource names. */
public class Strings {
    public static final int native_ad_unit_id = R.string.native_ad_unit_id;
    public static final int splash_ad_unit_id = R.string.splash_ad_unit_id;
}
