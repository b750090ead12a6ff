// Stand-in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer, not served by the registry):
// the images, texts and hidden layers that the app puts in an animation's layers by key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

public class SVGADynamicEntity extends b_2 {

    public SVGADynamicEntity() {
    }

    /** The given entity under this name: both share their layers. */
    public SVGADynamicEntity(b_2 same) {
        super(same);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        x(bitmap, forKey);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicStaticLayoutText.put(forKey, layoutText);
    }

    public void setHidden(boolean value, String forKey) {
        if (value) {
            dynamicHidden.add(forKey);
        } else {
            dynamicHidden.remove(forKey);
        }
    }

    public void clearDynamicObjects() {
        dynamicImage.clear();
        dynamicText.clear();
        dynamicTextPaint.clear();
        dynamicStaticLayoutText.clear();
        dynamicHidden.clear();
    }
}
