/*
 * Makes a ScrollView fade its top edge, bottom edge or both at full strength whenever it has a
 * child; an XML attribute read at construction picks the edges.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.peanut.R;

public class FadeEdgeScrollView extends ScrollView {

    /**
     * These are the values fadeMode can take from the first attribute of the FadeEdgeScrollView
     * styleable; any other value turns off both fades.
     */
    private static final int FADE_BOTTOM = 0;
    private static final int FADE_TOP = 1;
    private static final int FADE_BOTH = 2;

    /**
     * Stays bottom-only when the one-argument constructor is used or the attribute is not set.
     */
    private int fadeMode = FADE_BOTTOM;

    public FadeEdgeScrollView(@NonNull Context context) {
        super(context);
    }

    public FadeEdgeScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public FadeEdgeScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public FadeEdgeScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FadeEdgeScrollView);
        fadeMode = a.getInt(0, FADE_BOTTOM);
        a.recycle();
    }


    @Override
    public float getBottomFadingEdgeStrength() {
        // With no child there is nothing to fade. Unlike ScrollView's own version, which weakens
        // the fade as the content nears this edge, the strength here is constant, so the fade
        // still shows when scrolled fully to the bottom.
        if (getChildCount() == 0) {
            return 0.0f;
        }
        if (fadeMode == FADE_BOTTOM || fadeMode == FADE_BOTH) {
            return 1.0F;
        }
        return 0.0f;
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // Same rule for the top edge, enabled by FADE_TOP or FADE_BOTH.
        if (getChildCount() == 0) {
            return 0.0f;
        }
        if (fadeMode == FADE_TOP || fadeMode == FADE_BOTH) {
            return 1.0F;
        }
        return 0.0f;
    }
}
