/*
 * Both constructors reach ViewPager's two-argument one; the one-argument form, used when the view
 * is built in code, passes null attributes.
 */
package cn.lannenia.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height wraps its pages.
 */
public class WrapViewPager extends ViewPager {

    public WrapViewPager(Context context) {
        this(context, null);
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
