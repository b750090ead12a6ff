/*
 * An image view with no behaviour beyond AppCompatImageView's; the shorter constructors pass null
 * attributes, then a zero default style, on to the three-argument one.
 */
package cn.lannenia.common.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that the image loader loads network images into.
 */
public class NetImageView extends AppCompatImageView {

    public NetImageView(Context context) {
        this(context, null);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
