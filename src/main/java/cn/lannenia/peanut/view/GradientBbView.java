package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that paints a gradient taken from a bitmap.
 */
public class GradientBbView extends View {

    public GradientBbView(Context context) {
        this(context, null);
    }

    public GradientBbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientBbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Paints a gradient from transparent at the top to the colour of the bitmap's bottom row (the
     * mean of its pixels) at the bottom. The bitmap is only read.
     */
    public void setGradientFromBitmapBottom(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int y = bitmap.getHeight() - 1;
        long red = 0;
        long green = 0;
        long blue = 0;
        for (int x = 0; x < width; x++) {
            int pixel = bitmap.getPixel(x, y);
            red += Color.red(pixel);
            green += Color.green(pixel);
            blue += Color.blue(pixel);
        }
        int bottom = Color.rgb((int) (red / width), (int) (green / width), (int) (blue / width));
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, bottom}));
    }

    /** Drops the painted gradient. */
    public void clearBackground() {
        setBackground(null);
    }
}
