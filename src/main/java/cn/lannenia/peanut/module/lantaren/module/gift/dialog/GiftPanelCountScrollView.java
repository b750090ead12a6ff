/*
 * A horizontal scroll view with fading edges turned on whose fade length follows its width,
 * recomputed whenever its size changes.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GiftPanelCountScrollView extends HorizontalScrollView {
    public static final float FADING_EDGE_RATIO = 0.0958f;

    public GiftPanelCountScrollView(@NonNull Context context) {
        this(context, null);
    }

    public GiftPanelCountScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalFadingEdgeEnabled(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fade is a fixed share of the width: at 1000px, 1000 × 0.0958 = 95.8, rounded to
        // 96px.
        setFadingEdgeLength(Math.round(w * FADING_EDGE_RATIO));
    }
}
