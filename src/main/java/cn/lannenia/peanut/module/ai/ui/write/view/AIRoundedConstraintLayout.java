/*
 * ConstraintLayout that hands its drawing and sizing to a RoundedBitmapButton helper, which is
 * built from the same XML attributes. Each frame, dispatchDraw calls the helper before the
 * children are drawn, and size changes are forwarded to it. Corner-radius changes go to the helper
 * and then trigger a redraw.
 */
package cn.lannenia.peanut.module.ai.ui.write.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.media.view.RoundedBitmapButton;

public class AIRoundedConstraintLayout extends ConstraintLayout {
    /**
     * Created in init during construction, so it is non-null once any constructor returns; every
     * override below dereferences it without a check.
     */
    public RoundedBitmapButton helper;

    public AIRoundedConstraintLayout(Context context) {
        // The one- and two-argument constructors chain into the three-argument one with null attrs
        // and defStyleAttr 0, so init runs on every path.
        this(context, null);
    }

    public AIRoundedConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIRoundedConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so that getContext() is available to the helper.
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        helper = new RoundedBitmapButton(getContext(), attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Let the helper prepare the canvas before the children are drawn
        helper.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Forwards unchanged, so each child is drawn exactly as in a plain ConstraintLayout.
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forwarded after the base call so the helper gets the same new and old sizes the view
        // just received.
        helper.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCornerRadius(float cornerRadiusDp) {
        helper.setCornerRadius(cornerRadiusDp);
        // Requests a redraw so dispatchDraw runs again with the updated helper.
        invalidate();
    }
}
