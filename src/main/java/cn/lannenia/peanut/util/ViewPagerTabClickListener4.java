/*
 * Switches a ViewPager to a fixed page index on click, using the single-argument setCurrentItem.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerTabClickListener4 implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click on this listener selects this same page index.
     */
    public final int position;
    public final ViewPager viewPager;

    public ViewPagerTabClickListener4(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        this.position = index;
    }

    @Override
    public final void onClick(View view) {
        this.viewPager.setCurrentItem(this.position);
    }
}
