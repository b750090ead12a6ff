package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Seek bar with two thumbs that selects a range.
 */
public class CustomRangeSeekBar extends View {

    public CustomRangeSeekBar(Context context) {
        this(context, null);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
