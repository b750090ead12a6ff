package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rating shown as a row of stars.
 */
public class RatingBar extends View {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
