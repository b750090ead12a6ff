/*
 * Styles a clickable run of text with a fixed color and an optional underline, and applies both
 * each time the span is drawn.
 */
package cn.lannenia.common.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class ColorUnderlineSpan extends ClickableSpan {
    public int color;
    public boolean underlined;

    /**
     * The underlined flag keeps its default of false here, so this constructor gives text with no
     * underline.
     */
    public ColorUnderlineSpan(@ColorInt int color) {
        this.color = color;
    }

    public ColorUnderlineSpan(int color, boolean underlined) {
        this.color = color;
        this.underlined = underlined;
    }

    @Override
    public void onClick(@NonNull View widget) {

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The base call sets the link color and turns the underline on; the two setters after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(color);
        /*
         *想取消点击文字的下划线，只需将该属性设置为false即可。
         */
        ds.setUnderlineText(underlined);
    }
}
