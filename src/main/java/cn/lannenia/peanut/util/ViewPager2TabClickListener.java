/*
 * Click handler that switches the stored ViewPager2 to the page index fixed at construction.
 * setCurrentItem is called with smooth scrolling, and the clicked view is ignored.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2TabClickListener implements View.OnClickListener {
    public final ViewPager2 viewPager2;
    public final int position;

    public ViewPager2TabClickListener(ViewPager2 viewPager2, int position) {
        this.viewPager2 = viewPager2;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        this.viewPager2.setCurrentItem(this.position, true);
    }
}
