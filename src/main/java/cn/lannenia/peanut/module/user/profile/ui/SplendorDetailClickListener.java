/*
 * Stateless click listener that passes the clicked view to the static
 * UserSplendorDetailAct.onDressUpClick and holds no reference of its own.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class SplendorDetailClickListener implements View.OnClickListener {
    public SplendorDetailClickListener() {
    }


    @Override
    public final void onClick(View view) {
        UserSplendorDetailAct.onDressUpClick(view);
    }

    public SplendorDetailClickListener(int i) {
    }
}
