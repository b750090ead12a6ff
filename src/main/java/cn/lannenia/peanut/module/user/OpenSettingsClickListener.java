/*
 * Click listener that opens the /setting/setting route through NewMineFragment.openSettings; both
 * constructors take no action.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public OpenSettingsClickListener() {
    }

    @Override
    public final void onClick(View view) {
        NewMineFragment.openSettings(view);
    }

    public OpenSettingsClickListener(int type) {
    }
}
