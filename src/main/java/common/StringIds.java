package common;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** Strings in camel case; adUnitId is the same resource as Strings.native_ad_unit_id. */
public class StringIds {
    public static final int adUnitId = R.string.native_ad_unit_id;
}
