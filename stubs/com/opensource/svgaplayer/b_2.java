// Stand-in for the obfuscated name (b_2) under which the app's code names SVGAPlayer's dynamic entity
// (SVGAPlayer is not served by the registry): the images, texts and hidden layers that replace an
// animation's layers by key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class b_2 {

    public final Map<String, Bitmap> dynamicImage;
    public final Map<String, String> dynamicText;
    public final Map<String, TextPaint> dynamicTextPaint;
    public final Map<String, StaticLayout> dynamicStaticLayoutText;
    public final Set<String> dynamicHidden;

    public b_2() {
        this(new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashSet<>());
    }

    /** The same entity seen under its other name: it shares every layer of the given one. */
    protected b_2(b_2 same) {
        this(same.dynamicImage, same.dynamicText, same.dynamicTextPaint, same.dynamicStaticLayoutText, same.dynamicHidden);
    }

    private b_2(Map<String, Bitmap> image, Map<String, String> text, Map<String, TextPaint> textPaint,
                Map<String, StaticLayout> layoutText, Set<String> hidden) {
        dynamicImage = image;
        dynamicText = text;
        dynamicTextPaint = textPaint;
        dynamicStaticLayoutText = layoutText;
        dynamicHidden = hidden;
    }

    /** The same as setDynamicImage(bitmap, key). */
    public void x(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    /** The same as setDynamicText(layoutText, key). */
    public void E(StaticLayout layoutText, String forKey) {
        dynamicStaticLayoutText.put(forKey, layoutText);
    }
}
