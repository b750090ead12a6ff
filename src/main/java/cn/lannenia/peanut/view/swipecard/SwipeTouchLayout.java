/*
 * A FrameLayout with the three standard view constructors, each passing on to the three-argument
 * one; it adds nothing to FrameLayout's behaviour.
 */
package cn.lannenia.peanut.view.swipecard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout of a card that the user swipes away.
 */
public class SwipeTouchLayout extends FrameLayout {

    public SwipeTouchLayout(Context context) {
        this(context, null);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
