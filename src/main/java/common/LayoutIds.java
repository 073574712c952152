package common;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** Layouts in camel case; dialogWifi is the same resource as Layouts.dialog_wifi. */
public class LayoutIds {
    public static final int activityMain = R.layout.activity_main;
    public static final int activityAudioList = R.layout.activity_audio_list;
    public static final int activityBattery = R.layout.activity_battery;
    public static final int activityInstruction = R.layout.activity_instruction;
    public static final int activityIntro = R.layout.activity_intro;
    public static final int activityNoInternet = R.layout.activity_no_internet;
    public static final int dialogWifi = R.layout.dialog_wifi;
}
