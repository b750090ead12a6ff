/*
 * Click handler for a tab title that switches the ViewPager to the page index fixed at
 * construction, using the pager's default animated switch.
 */
package cn.lannenia.im.ui.chatemoji;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

final class PageClickListener implements View.OnClickListener {
    private final ViewPager viewPager;
    private final int position;

    PageClickListener(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        viewPager.setCurrentItem(position);
    }
}
