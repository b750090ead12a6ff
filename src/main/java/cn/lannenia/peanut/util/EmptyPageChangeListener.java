/*
 * Page-change listener whose three callbacks all do nothing. It can be passed wherever a ViewPager
 * listener is required but no reaction is wanted.
 */
package cn.lannenia.peanut.util;

import androidx.viewpager.widget.ViewPager;

public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    public EmptyPageChangeListener() {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    public EmptyPageChangeListener(int i) {
    }
}
