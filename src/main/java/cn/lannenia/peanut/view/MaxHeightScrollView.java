/*
 * Caps the height of a NestedScrollView at 250dp. onMeasure replaces the parent's height spec with
 * an AT_MOST spec of that size, so shorter content shrinks to fit and taller content scrolls. The
 * constructor stores the context for the dp conversion.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.util.DensityUtils;

public class MaxHeightScrollView extends NestedScrollView {

    public Context context;

    public MaxHeightScrollView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The parent's own limit is discarded, so the cap applies even under an EXACTLY spec.
            // If the conversion throws, the original spec is kept.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dp(context, 250.0F), MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
