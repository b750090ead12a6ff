package cn.lannenia.peanut.view.standalonescrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scroll bar drawn beside a scrolling view.
 */
public class StandaloneScrollBar extends View {

    public StandaloneScrollBar(Context context) {
        this(context, null);
    }

    public StandaloneScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandaloneScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
