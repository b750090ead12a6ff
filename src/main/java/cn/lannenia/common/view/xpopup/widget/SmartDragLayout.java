/*
 * Nothing beyond FrameLayout is implemented here, dragging included; created from code it gets
 * null attributes, from XML its attributes, and in both cases style attribute 0.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the bottom popup.
 */
public class SmartDragLayout extends FrameLayout {

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
