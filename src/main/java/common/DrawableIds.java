package common;

import projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector.R;

/** Drawables in camel case. */
public class DrawableIds {
    public static final int finishBackground = R.drawable.finish_background;
    public static final int nextBackground = R.drawable.next_background;
}
