/*
 * Draws five five-pointed stars in a row, the first selectedNumber of them filled amber and the
 * rest light grey. The setter clamps and stores the count and asks for a redraw. onDraw then
 * rebuilds one reused Path for each star from the current view size.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rating shown as a row of stars.
 */
public class RatingBar extends View {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int selectedNumber;

    /** The number of stars drawn filled, 0 to 5. */
    public void setSelectedNumber(int number) {
        // Out-of-range counts are clamped rather than rejected: 7 draws five filled stars and -2
        // draws none.
        selectedNumber = Math.max(0, Math.min(STAR_COUNT, number));
        invalidate();
    }

    /** An indicator only shows the rating and takes no taps. */
    public void setIsIndicator(boolean indicator) {
        setClickable(!indicator);
        setEnabled(!indicator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star gets a square cell of the smaller of the height and a fifth of the width, so a
        // 500 by 60 view gives 60-pixel stars packed from the left.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        if (size <= 0) {
            return;
        }
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = size * i + outer;
            float cy = getHeight() / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points 36 degrees apart, starting straight up at -90 degrees; even points
                // are tips on the outer radius, odd ones notches on the inner.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < selectedNumber ? Color.rgb(0xFF, 0xB4, 0x00) : Color.LTGRAY);
            canvas.drawPath(star, paint);
        }
    }
}
