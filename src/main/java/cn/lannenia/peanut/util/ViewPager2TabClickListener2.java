/*
 * Switches a ViewPager2 to a fixed page on click, with smooth scrolling turned on.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2TabClickListener2 implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click selects this same page index.
     */
    public final int position;
    public final ViewPager2 viewPager;

    public ViewPager2TabClickListener2(ViewPager2 viewPager2, int index) {
        this.viewPager = viewPager2;
        this.position = index;
    }

    @Override
    public final void onClick(View view) {
        // Passing true asks ViewPager2 to animate the page change instead of jumping straight to
        // it.
        this.viewPager.setCurrentItem(this.position, true);
    }
}
