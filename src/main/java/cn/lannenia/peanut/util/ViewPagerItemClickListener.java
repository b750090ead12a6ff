/*
 * Click handler that moves the stored ViewPager to the page index fixed at construction, ignoring
 * which view was clicked.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerItemClickListener implements View.OnClickListener {
    public final ViewPager viewPager;
    /**
     * Passed unchanged to setCurrentItem, with no range check here.
     */
    public final int position;

    public ViewPagerItemClickListener(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        this.viewPager.setCurrentItem(this.position);
    }
}
