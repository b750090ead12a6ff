/*
 * On any click, calls removePopup on the held MarketUnReadTipHelper with the ViewGroup given at
 * construction; which view was clicked is ignored.
 */
package app.view.click2;

import android.view.View;
import android.view.ViewGroup;

public final class GroupClickListener implements View.OnClickListener {
    public final MarketUnReadTipHelper helper;
    public final ViewGroup group;

    public GroupClickListener(MarketUnReadTipHelper marketUnReadTipHelper, ViewGroup viewGroup) {
        this.helper = marketUnReadTipHelper;
        this.group = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        this.helper.removePopup(this.group);
    }
}
