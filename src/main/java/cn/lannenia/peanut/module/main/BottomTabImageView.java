/*
 * An image view for the bottom tabs that ignores requests to clear its image while its context is
 * alive. A null bitmap or drawable reaches the superclass only when SystemUtils reports the
 * context as not alive, and non-null images always go through.
 */
package cn.lannenia.peanut.module.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.image.RoundedImageView;

import app.util.SystemUtils;

public class BottomTabImageView extends RoundedImageView {

    public BottomTabImageView(@NonNull Context context) {
        super(context);
    }

    public BottomTabImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTabImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // While the context is alive, a null from any caller leaves the current image in place.
        if (bm != null || !SystemUtils.isContextAlive(getContext())) {
            super.setImageBitmap(bm);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null || !SystemUtils.isContextAlive(getContext())) {
            super.setImageDrawable(drawable);
        }
    }
}
