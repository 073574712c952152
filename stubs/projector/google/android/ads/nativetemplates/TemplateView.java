/*
 * Stand-in for the native-ad template view, which no registry here serves: a frame that takes the
 * style's main background and holds the ad it is given; it draws none of the ad's assets.
 */
package projector.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import nativetemplates.NativeTemplateStyle;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    /**
     * Inflates no template layout from attrs, unlike the library's view, which picks a small or
     * medium layout.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
