/*
 * Gives the target view a blurred background instead of animating it: initAnimation blurs the
 * snapshot bitmap, optionally draws the tint over it and sets the result as background, so show
 * and dismiss do nothing.
 */
package popup.animator;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BlurPopupAnimator extends PopupAnimator {
    public int tintColor;
    public boolean useColorFilter = false;
    /**
     * Neither constructor sets this; a caller must assign it before initAnimation, which passes it
     * to the blur.
     */
    public Bitmap snapshot;
    public FloatEvaluator floatEvaluator = new FloatEvaluator();
    public BlurPopupAnimator(View targetView, int tintColor) {
        super(targetView, 0);
        this.tintColor = tintColor;
    }

    public BlurPopupAnimator() {
        super(null, 0);
    }

    @Override
    public void initAnimation() {
        Bitmap afterBitmap = cn.lannenia.common.view.xpopup.util.XPopupUtils.renderScriptBlur(targetView.getContext(), snapshot, 10, true);
        Drawable drawable = new BitmapDrawable(targetView.getResources(), afterBitmap);
        // Applied only when useColorFilter is true, and it is false by default; SRC_OVER draws
        // tintColor over the blurred pixels, so a translucent tint shades them.
        if (useColorFilter) drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
        targetView.setBackground(drawable);
    }

    @Override
    public void animateShow() {
        //不用动画，在initAnimation中已经完成了模糊
    }

    @Override
    public void animateDismiss() {
        //不用动画，在initAnimation中已经完成了模糊
    }
}
