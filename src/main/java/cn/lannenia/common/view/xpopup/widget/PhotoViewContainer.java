/*
 * A plain FrameLayout: no drag, zoom or touch code lives here, and the constructor chain only
 * supplies null attributes and style 0 where the caller gave none.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the image viewer popup.
 */
public class PhotoViewContainer extends FrameLayout {

    public PhotoViewContainer(Context context) {
        this(context, null);
    }

    public PhotoViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
