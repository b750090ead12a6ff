/*
 * Lays out children as a FrameLayout and adds no opening, closing or dragging; the constructors
 * chain down, defaulting missing attributes to null and the style attribute to 0.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Drawer layout of the drawer popup.
 */
public class PopupDrawerLayout extends FrameLayout {

    public PopupDrawerLayout(Context context) {
        this(context, null);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
