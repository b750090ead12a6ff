/*
 * Click listener that moves the given ViewPager to a fixed page index. It ignores the clicked
 * view.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerButtonClickListener implements View.OnClickListener {
    public final ViewPager viewPager;
    public final int item;

    public ViewPagerButtonClickListener(ViewPager viewPager, int item) {
        this.viewPager = viewPager;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        viewPager.setCurrentItem(item);
    }
}
