/*
 * TextView that hands rounded-corner drawing to a RoundedBitmapButton helper built from the same
 * XML attributes. The helper draws before the text, is told about every size change, and receives
 * the corner radius.
 */
package com.lannenia.work.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.media.view.RoundedBitmapButton;

public class AIRoundedTextView extends AppCompatTextView {
    /**
     * Created in the constructor chain, so it is non-null once construction ends.
     */
    public RoundedBitmapButton roundedHelper;

    public AIRoundedTextView(Context context) {
        this(context, null);
    }

    public AIRoundedTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIRoundedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRounding(attrs);
    }

    private void initRounding(AttributeSet attrs) {
        roundedHelper = new RoundedBitmapButton(getContext(), attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The helper draws first, so the text is painted on top of it.
        roundedHelper.draw(canvas);
        super.onDraw(canvas);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper gets the new size after the view has updated its own size.
        roundedHelper.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCornerRadius(float corners) {
        roundedHelper.setCornerRadius(corners);
        // Redraws so the new radius shows without waiting for another invalidation.
        invalidate();
    }

}
