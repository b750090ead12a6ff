package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar.
 */
public class CircleProgressBar extends View {

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
