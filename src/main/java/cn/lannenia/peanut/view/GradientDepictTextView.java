package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view drawn with a gradient and a stroke.
 */
public class GradientDepictTextView extends AppCompatTextView {

    public GradientDepictTextView(Context context) {
        this(context, null);
    }

    public GradientDepictTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientDepictTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
