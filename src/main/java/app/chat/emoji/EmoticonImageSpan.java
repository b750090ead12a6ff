/*
 * Draws an emoticon as a square whose side equals the paint's recommended line spacing, with its
 * top aligned to the font ascent. getSize reports that width and copies the paint's own font
 * metrics, so the span does not change the line height. The sized drawable is cached through a
 * weak reference and rebuilt when it has been collected. When the spanned range begins with one of
 * two listed characters, which per the existing comment are ellipses, the characters are drawn as
 * text instead of the image.
 */
package app.chat.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class EmoticonImageSpan extends ImageSpan {
    public static final char[] ELLIPSIS_CHARS = {8230};
    public static final char[] DOT_LEADER_CHARS = {8229};
    /**
     * A weak reference lets the sized drawable be reclaimed; getDrawableWithBounds recreates it on
     * the next use.
     */
    public WeakReference<Drawable> drawableRef;

    public EmoticonImageSpan(Context context, int i) {
        super(context, i);
    }

    public EmoticonImageSpan(Drawable drawable) {
        super(drawable);
    }

    public final Drawable getDrawableWithBounds(Paint paint) {
        WeakReference<Drawable> weakReference = this.drawableRef;
        Drawable drawable = weakReference != null ? weakReference.get() : null;
        // Bounds come from the paint used when the drawable is first built, so later draws with a
        // different text size reuse the old size until the reference is cleared.
        if (drawable == null) {
            drawable = getDrawable();
            // getFontMetricsInt(null) returns the recommended line spacing; with a spacing of 48
            // px the drawable becomes 48 by 48.
            drawable.setBounds(new Rect(0, 0, paint.getFontMetricsInt(null), paint.getFontMetricsInt(null)));
            this.drawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        String substring = charSequence.toString().substring(i, i2);
        // Ellipsis characters are drawn as plain text instead of the image
        if (ELLIPSIS_CHARS[0] != substring.charAt(0) && DOT_LEADER_CHARS[0] != substring.charAt(0)) {
            Drawable drawableWithBounds = getDrawableWithBounds(paint);
            canvas.save();
            Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fontMetricsInt);
            // The ascent is negative, so moving to baseline plus ascent places the drawable's top
            // at the top of the glyphs on that line.
            canvas.translate(f, i4 + fontMetricsInt.ascent);
            drawableWithBounds.draw(canvas);
            canvas.restore();
            return;
        }
        canvas.save();
        // The substring is drawn at the baseline y, just as ordinary text would be.
        canvas.drawText(substring, f, i4, paint);
        canvas.restore();
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getDrawableWithBounds(paint).getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fontMetricsInt2);
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        // The reported width equals the line spacing chosen in getDrawableWithBounds.
        return bounds.right;
    }

    public EmoticonImageSpan(Drawable drawable, int i) {
        super(drawable);
    }
}
