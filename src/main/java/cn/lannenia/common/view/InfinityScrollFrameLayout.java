/*
 * Draws one bitmap, scaled to fill the view along one axis, as a repeating strip that slides by
 * scrollSpeed pixels per frame. The constructor reads speed, orientation, source drawable, scroll
 * flag and mask colour from XML. onSizeChanged builds the first scaled RGB_565 bitmap once the
 * size is known, and setSrcBitmap replaces it later. onDraw paints the strip at offset plus
 * tileCount copies after it and, while scrolling is true, posts scrollRunnable. That runnable
 * shifts offset and invalidates, so drawing and the runnable drive each other.
 */
package cn.lannenia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.R;

/**
 * 可无限滚动的图片展示布局
 */
public class InfinityScrollFrameLayout extends FrameLayout {
    /**
     * 方向
     */
    public int orientation;
    /**
     * 偏移量
     */
    public float offset = 0f;
    /**
     * 滚动速度
     */
    public float scrollSpeed = 0.5f;
    /**
     * 展示的图片
     */
    public Bitmap scrollBitmap;
    /**
     * 绘制用的变换矩阵，用于平移要显示的bitmap
     */
    public Matrix matrix;
    /**
     * 绘制画笔
     */
    public Paint paint;
    /**
     * 当前view所需加载的循环bitmap数
     */
    public int tileCount = 0;

    /**
     * Starts from the isScroll attribute (default true). When it is already true, startScroll does
     * nothing, and the loop begins from onDraw once a bitmap exists.
     */
    public boolean scrolling;
    public Drawable srcDrawable;

    @ColorInt
    public int maskColor;
    public static final long FRAME_DELAY_MILLIS = 5;


    public InfinityScrollFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public InfinityScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfinityScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int speed;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InfinityScrollFrameLayout, defStyleAttr, 0);

        speed = ta.getInteger(R.styleable.InfinityScrollFrameLayout_speed, 3);
        orientation = ta.getInteger(R.styleable.InfinityScrollFrameLayout_scrollOrientation, 0);
        // The speed attribute multiplies the 0.5 base, so the default of 3 gives 1.5 px per frame.
        scrollSpeed *= speed;
        srcDrawable = ta.getDrawable(R.styleable.InfinityScrollFrameLayout_src);
        scrolling = ta.getBoolean(R.styleable.InfinityScrollFrameLayout_isScroll, true);
        maskColor = ta.getColor(R.styleable.InfinityScrollFrameLayout_maskLayerColor, 0);
        ta.recycle();

        // FrameLayout skips onDraw by default; clearing this flag lets the strip be painted.
        setWillNotDraw(false);
        paint = new Paint();
        matrix = new Matrix();
    }


    /**
     * 重新刷新一次bitmap
     */
    public void refreshBitmap() {
        // Acts only once a bitmap exists. setSrcBitmap recycles what it is given, so the
        // drawable's bitmap is passed as a copy.
        offset = 0f;
        // Any nonzero orientation is normalized to 1.
        orientation = isHorizontal() ? 0 : 1;
        if (scrollBitmap != null) {
            if (srcDrawable != null && srcDrawable instanceof BitmapDrawable) {
                Bitmap tempBitmap = ((BitmapDrawable) srcDrawable).getBitmap();
                if (!tempBitmap.isRecycled()) {
                    setSrcBitmap(tempBitmap.copy(Bitmap.Config.RGB_565, true));
                    return;
                }
            }

            // Without a usable BitmapDrawable, the current scaled bitmap is rescaled to the
            // present size, and setSrcBitmap then recycles the previous object unless scaling
            // returned it unchanged.
            setSrcBitmap(scrollBitmap);
        }
    }

    /**
     * 根据原bitmap比例重新缩放
     */
    public final Bitmap scaleBitmap(Bitmap src) {
        int bitWidth = src.getWidth();
        int bitHeight = src.getHeight();

        int aimWidth, aimHeight;
        if (isHorizontal()) { //水平显示
            aimWidth = getMeasuredWidth();
            // Integer aspect scaling: a 1000x500 source in a 1080-wide view becomes 1080x540. This
            // needs a measured size, since a zero target makes createScaledBitmap throw.
            aimHeight = bitHeight * aimWidth / bitWidth;
        } else {
            aimHeight = getMeasuredHeight();
            aimWidth = bitWidth * aimHeight / bitHeight;
        }

        return Bitmap.createScaledBitmap(src, aimWidth, aimHeight, true);
    }

    /**
     * 是否是横向展示
     */
    public final boolean isHorizontal() {
        // Orientation 0 fits the bitmap to the view width and moves it along the y axis; any other
        // value fits the height and moves it along x.
        return orientation == 0;
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        if (scrolling) {
            return;
        }

        scrolling = true;
        postDelayed(scrollRunnable, FRAME_DELAY_MILLIS);
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {

        if (!scrolling) {
            return;
        }
        scrolling = false;
        removeCallbacks(scrollRunnable);

    }

    /**
     * 重置背景
     *
     * @param srcRes 图片资源
     */
    public void setSrcBitmap(Bitmap srcRes) {

        boolean isRest = false;
        //判断动画是否在滚动，有的话先停止动画
        if (scrolling) {
            isRest = true;
            stopScroll();

        }
        Bitmap rgbBitmap = srcRes;
        // Converts to RGB_565. An immutable input is copied, while a mutable input is reconfigured
        // in place, so a mutable caller bitmap changes config.
        if (srcRes.getConfig() != Bitmap.Config.RGB_565) {
            if (!srcRes.isMutable()) {
                rgbBitmap = srcRes.copy(Bitmap.Config.RGB_565, true);
            } else {
                srcRes.setConfig(Bitmap.Config.RGB_565);
            }
        }
        scrollBitmap = scaleBitmap(rgbBitmap);
        // Copies needed to cover the view beyond the first one: a height of 1920 with 540-px tiles
        // gives 1920/540 + 1 = 4.
        tileCount = (isHorizontal() ? getMeasuredHeight() / scrollBitmap.getHeight() : getMeasuredWidth() / scrollBitmap.getWidth()) + 1;

        // Both the argument and any RGB_565 copy are recycled, so the caller must not use srcRes
        // afterwards; the identity checks spare the new scrollBitmap.
        if (!srcRes.isRecycled() && srcRes != scrollBitmap) {
            srcRes.recycle();
        }
        if (!rgbBitmap.isRecycled() && rgbBitmap != scrollBitmap) {
            rgbBitmap.recycle();
        }
        if (isRest) {
            startScroll();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //先绘制偏移后的图片，未铺满的部分依次拼接后续图片
        if (scrollBitmap != null) {
            float bitHeightWidth = isHorizontal() ? scrollBitmap.getHeight() : scrollBitmap.getWidth();
            // Skips the first copy only when it sits exactly one tile off-screen.
            if (offset + bitHeightWidth != 0) {
                matrix.reset();
                if (isHorizontal()) {
                    matrix.postTranslate(0f, offset);
                } else {
                    matrix.postTranslate(offset, 0f);
                }
                canvas.drawBitmap(scrollBitmap, matrix, paint);
            }

            // If the first copy ends before the view's edge, the tiles follow it. With a 540-px
            // tile and an offset of -100, copies land at 440, 980, 1520 and 2060.
            if (bitHeightWidth + offset < (isHorizontal() ? getMeasuredHeight() : getMeasuredWidth())) {
                for (int i = 0; i < tileCount; i++) {
                    matrix.reset();
                    if (isHorizontal()) {
                        matrix.postTranslate(0f, offset + scrollBitmap.getHeight() * (i + 1));
                    } else {
                        matrix.postTranslate(offset + scrollBitmap.getWidth() * (i + 1), 0f);
                    }
                    canvas.drawBitmap(scrollBitmap, matrix, paint);
                }
            }

            if (maskColor != 0) {
                // The mask is drawn over the tiles; the default of 0 means no mask.
                canvas.drawColor(maskColor);
            }

            if (scrolling) {
                // Reposts the next frame. The runnable invalidates, which calls onDraw again, so
                // the loop lasts while scrolling stays true.
                getHandler().postDelayed(scrollRunnable, FRAME_DELAY_MILLIS);
            }
        }


    }

    /**
     * 滚动主逻辑
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            float bitHeightWidth = isHorizontal() ? scrollBitmap.getHeight() : scrollBitmap.getWidth();
            //如果上移距离已经超过一张图的高度，重置到原点重新开始，造成"无限大图"的视觉效果
            if (offset + bitHeightWidth <= 0) {
                // Once the strip has moved a full tile, offset wraps to 0. The tiles are
                // identical, so the jump does not show, and offset stays within about one tile
                // below zero.
                offset = 0f;
            }
            offset -= scrollSpeed;
            invalidate();
        }
    };

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Waits for a bitmap source, a visible view and a nonzero size. It builds scrollBitmap
        // only while that is still null, so later size changes need refreshBitmap.
        if (srcDrawable == null || !(srcDrawable instanceof BitmapDrawable) || getVisibility() == View.GONE || w == 0 || h == 0) {

            return;
        }
        if (scrollBitmap == null) {

            Bitmap tempBitmap = ((BitmapDrawable) srcDrawable).getBitmap();
            // Copied so the drawable's own bitmap is never recycled here.
            final Bitmap tempBitConfig = tempBitmap.copy(Bitmap.Config.RGB_565, true);
            scrollBitmap = scaleBitmap(tempBitConfig);
            tileCount = (isHorizontal() ? getMeasuredHeight() / scrollBitmap.getHeight() : getMeasuredWidth() / scrollBitmap.getWidth()) + 1;

            if (!tempBitConfig.isRecycled() && tempBitConfig != scrollBitmap) {
                tempBitConfig.recycle();
            }

        }
    }

}
