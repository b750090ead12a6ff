/*
 * Adds no animation or drawing to View; every constructor leads to the three-argument one, with
 * null attributes when the view is made from code.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinner of the loading popup.
 */
public class LoadingView extends View {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
