/*
 * Routes each click to SettingsActivity.onSettingOptionClick with the clicked view; it holds no
 * state under either constructor.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class SettingsOptionClickListener implements View.OnClickListener {
    public SettingsOptionClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity.onSettingOptionClick(view);
    }

    public SettingsOptionClickListener(int i) {
    }
}
