/*
 * A plain View whose three constructors chain to the three-argument one; it adds no drawing or
 * touch handling of its own.
 */
package com.lannenia.work.view.drawgift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Canvas on which the user draws a gift.
 */
public class DrawGiftView extends View {

    public DrawGiftView(Context context) {
        this(context, null);
    }

    public DrawGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
