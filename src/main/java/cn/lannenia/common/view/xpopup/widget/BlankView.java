/*
 * A View subclass with no drawing, sizing or state of its own: the one- and two-argument
 * constructors fill in null attributes and style 0, then defer to View.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Blank placeholder view of the image viewer popup.
 */
public class BlankView extends View {

    public BlankView(Context context) {
        this(context, null);
    }

    public BlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
