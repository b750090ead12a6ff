/*
 * Routes each click to SettingsActivity.onSettingRowClick with the clicked view; it holds no state
 * under either constructor.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class SettingsRowClickListener implements View.OnClickListener {
    public SettingsRowClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity.onSettingRowClick(view);
    }

    public SettingsRowClickListener(int i) {
    }
}
