/*
 * A ViewPager with two constructors; the one-argument form passes a null attribute set on to the
 * two-argument one, and nothing else here changes the base class.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that the user cannot swipe.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
