package com.ypx.imagepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;

/**
 * Stand-in for YImagePicker's thumbnail view (the picker is not served by the registry): shows an
 * item's image, a border in the theme colour while it is selected, and a mark on videos and GIFs.
 */
public class ShowTypeImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selected;
    private int borderColor = Color.GREEN;
    private String typeMark;

    public ShowTypeImageView(Context context) {
        super(context);
    }

    /** Selected or not, with the border's colour. */
    public void c(boolean selected, int color) {
        this.selected = selected;
        this.borderColor = color;
        invalidate();
    }

    public void setTypeFromImage(ImageItem item) {
        typeMark = item == null ? null : item.t() ? "VIDEO" : item.e0() ? "GIF" : null;
        if (item != null) {
            Glide.with(this).load(item.o() != null ? item.o() : item.p).into(this);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            paint.setColor(borderColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        if (typeMark != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(10 * getResources().getDisplayMetrics().density);
            canvas.drawText(typeMark, 8, getHeight() - 8, paint);
        }
    }
}
