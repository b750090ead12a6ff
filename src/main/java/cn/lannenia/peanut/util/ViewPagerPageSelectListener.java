/*
 * Click listener that moves the given ViewPager to its fixed page index. It ignores the clicked
 * view.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerPageSelectListener implements View.OnClickListener {
    public final ViewPager viewPager;
    public final int item;

    public ViewPagerPageSelectListener(ViewPager viewPager, int item) {
        this.viewPager = viewPager;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        viewPager.setCurrentItem(item);
    }
}
