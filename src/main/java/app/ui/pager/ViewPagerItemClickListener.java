/*
 * On each click, sets the given ViewPager to the page index captured at construction; the clicked
 * view itself is not used.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerItemClickListener implements View.OnClickListener {
    public final ViewPager viewPager;
    public final int pageIndex;

    public ViewPagerItemClickListener(ViewPager viewPager, int i) {
        this.viewPager = viewPager;
        this.pageIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewPager.setCurrentItem(this.pageIndex);
    }
}
