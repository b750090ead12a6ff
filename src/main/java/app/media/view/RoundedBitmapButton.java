/*
 * Draws a resource bitmap, scaled to a given size and clipped to a rounded rectangle. It is a
 * helper that a host view feeds with its size and canvas, not a View itself. The radius comes from
 * the AIRoundedButton styleable, defaulting to 20 px, and the background is decoded once in init.
 * onSizeChanged must run before draw shows anything, since it builds the clip path and the scaled
 * bitmap.
 */
package app.media.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lannenia.work.R;

public class RoundedBitmapButton {
    public Paint paint;
    public Path clipPath;
    public float cornerRadius;
    public Bitmap background;
    public int width;
    public int height;
    public Bitmap scaledBitmap;

    public RoundedBitmapButton(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AIRoundedButton);
        cornerRadius = a.getDimension(R.styleable.AIRoundedButton_cornerRadius, 20.0F);
        a.recycle();
        init(context);
    }

    public void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        clipPath = new Path();
        background = BitmapFactory.decodeResource(context.getResources(), R.drawable.ai_button_bg);
    }

    public void draw(Canvas canvas) {
        // save and restore keep the clip from affecting whatever the host draws afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        if (scaledBitmap != null) {
            canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        }
        canvas.restore();
    }

    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        width = w;
        height = h;
        // The path is rebuilt on every call, but the bitmap only when the size differs from the
        // previous one.
        updatePath();
        if (w != oldW || h != oldH) {
            // 尺寸发生变化时重新进行缩放处理
            scaleBackground(w, h);
        }
    }

    public final void scaleBackground(int w, int h) {
        // A null background from a failed decode leaves scaledBitmap as it was.
        if (background != null) {
            if (w == background.getWidth() && h == background.getHeight()) {
                // 如果新尺寸和原图一致，直接使用原图
                scaledBitmap = background;
            } else {
                // 进行缩放
                scaledBitmap = Bitmap.createScaledBitmap(background, w, h, true);
            }
        }
    }

    public final void updatePath() {
        clipPath.reset();
        // With zero width or height the path is empty, so draw clips everything away.
        RectF rect = new RectF(0, 0, width, height);
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /**
     * Rebuilds the path with the last stored size; nothing here triggers a redraw.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        updatePath();
    }

}
