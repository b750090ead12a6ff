/*
 * Click listener that stores a ViewPager and a page index and makes that page current on click, so
 * every tab view needs its own instance with its own position.
 */
package pet.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class TabClickListener implements View.OnClickListener {
    public final ViewPager viewPager;
    public final int position;

    public TabClickListener(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewPager.setCurrentItem(this.position);
    }
}
