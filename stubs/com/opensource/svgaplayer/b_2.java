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

    public final Map<String, Bitmap> dynamicImage = new HashMap<>();
    public final Map<String, String> dynamicText = new HashMap<>();
    public final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();
    public final Map<String, StaticLayout> dynamicStaticLayoutText = new HashMap<>();
    public final Set<String> dynamicHidden = new HashSet<>();

    /** The same as setDynamicImage(bitmap, key). */
    public void x(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    /** The same as setDynamicText(layoutText, key). */
    public void E(StaticLayout layoutText, String forKey) {
        dynamicStaticLayoutText.put(forKey, layoutText);
    }
}
