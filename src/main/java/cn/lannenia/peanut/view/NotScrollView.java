/*
 * A ScrollView whose constructors chain down to the three-argument one, filling in null attributes
 * and a zero default style attribute; the class adds nothing else.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that the user cannot scroll by touch.
 */
public class NotScrollView extends ScrollView {

    public NotScrollView(Context context) {
        this(context, null);
    }

    public NotScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
