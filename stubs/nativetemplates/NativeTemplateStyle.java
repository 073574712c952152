/*
 * Stand-in for the native-ad template's style, which no registry here serves: it carries the main
 * background that TemplateView applies.
 */
package nativetemplates;

import android.graphics.drawable.ColorDrawable;

/**
 * Only the main background is kept; the template library's style also holds typefaces, text
 * colours and sizes.
 */
public class NativeTemplateStyle {
    private final ColorDrawable mainBackgroundColor;

    private NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class NativeTemplateStyleBuilder {
        private ColorDrawable mainBackgroundColor;

        public NativeTemplateStyleBuilder withMainBackgroundColor(ColorDrawable color) {
            mainBackgroundColor = color;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(mainBackgroundColor);
        }
    }
}
