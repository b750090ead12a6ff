/*
 * Routes each click to SettingsActivity.onSettingItemClick with the clicked view; it holds no
 * state under either constructor.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class SettingsItemClickListener implements View.OnClickListener {
    public SettingsItemClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity.onSettingItemClick(view);
    }

    public SettingsItemClickListener(int i) {
    }
}
