/*
 * Routes each click to MyPackageActivity.onHelpIconClick with the clicked view; it holds no state
 * under either constructor.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class MyPackageHelpClickListener implements View.OnClickListener {
    public MyPackageHelpClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyPackageActivity.onHelpIconClick(view);
    }

    public MyPackageHelpClickListener(int i) {
    }
}
