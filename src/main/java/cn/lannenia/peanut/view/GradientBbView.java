package cn.lannenia.peanut.view;

import android.content.Context;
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
}
