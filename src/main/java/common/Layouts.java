package common;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** Layouts, under their resource names. */
public class Layouts {
    public static final int activity_picture_list = R.layout.activity_picture_list;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_start = R.layout.activity_start;
    public static final int activity_tv_list = R.layout.activity_tv_list;
    public static final int activity_video_list = R.layout.activity_video_list;
    public static final int dialog_wifi = R.layout.dialog_wifi;
    public static final int item_feature = R.layout.item_feature;
}
