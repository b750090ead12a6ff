package cn.lannenia.peanut.view.sphere;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that places its children on a rotating sphere.
 */
public class SphereView extends FrameLayout {

    public SphereView(Context context) {
        this(context, null);
    }

    public SphereView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SphereView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
