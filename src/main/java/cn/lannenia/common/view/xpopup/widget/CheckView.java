/*
 * Draws nothing itself and keeps no checked state; creation from code or from XML both end in
 * View's three-argument constructor with style attribute 0.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Check mark of the popup list items.
 */
public class CheckView extends View {

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
