/*
 * Behaves exactly as a FrameLayout, with no shadow or touch handling of its own; code creation
 * passes null attributes and inflation passes the XML attributes, each with style 0.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the part-shadow popup.
 */
public class PartShadowContainer extends FrameLayout {

    public PartShadowContainer(Context context) {
        this(context, null);
    }

    public PartShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartShadowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
