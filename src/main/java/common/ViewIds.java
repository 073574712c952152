package common;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** View ids in camel case; each names the same resource as its twin in Ids where there is one. */
public class ViewIds {
    public static final int adPlaceholder = R.id.ad_placeholder;
    public static final int templateView = R.id.native_template;
    public static final int mainTemplateView = R.id.native_template;
    public static final int audioGrid = R.id.grid_view;
    public static final int wifiSettingsButton = R.id.wifi_settings_button;
    public static final int cancelButton = R.id.cancel_button;
    public static final int viewPager = R.id.view_pager;
    public static final int dotsIndicator = R.id.dots_indicator;
    public static final int nextButton = R.id.next_button;
    public static final int levelText = R.id.level_text;
    public static final int technologyText = R.id.technology_text;
    public static final int pluggedText = R.id.plugged_text;
    public static final int voltageText = R.id.voltage_text;
    public static final int statusText = R.id.status_text;
    public static final int healthText = R.id.health_text;
    public static final int temperatureText = R.id.temperature_text;
    public static final int capacityText = R.id.capacity_text;
}
