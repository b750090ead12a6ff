/*
 * Holds its children as an ordinary FrameLayout with no positioning logic; each shorter
 * constructor calls the next longer one, so all creation paths reach FrameLayout's three-argument
 * constructor.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the position popup.
 */
public class PositionPopupContainer extends FrameLayout {

    public PositionPopupContainer(Context context) {
        this(context, null);
    }

    public PositionPopupContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionPopupContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
