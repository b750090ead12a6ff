package cn.lannenia.analytics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout of a list item or card whose exposure and clicks are reported to analytics.
 */
public class ETADLayout extends FrameLayout {

    public ETADLayout(Context context) {
        this(context, null);
    }

    public ETADLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ETADLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
