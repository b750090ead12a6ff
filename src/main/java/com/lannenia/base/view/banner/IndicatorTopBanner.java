/*
 * A Banner under its own class name for layouts. Each constructor chains down to Banner's
 * three-argument one, so it behaves exactly as a Banner.
 */
package com.lannenia.base.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner with its indicator on top.
 */
public class IndicatorTopBanner extends Banner {

    public IndicatorTopBanner(Context context) {
        this(context, null);
    }

    public IndicatorTopBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
