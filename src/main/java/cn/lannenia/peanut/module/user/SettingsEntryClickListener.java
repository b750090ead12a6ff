/*
 * Routes each click to SettingsActivity.onSettingEntryClick with the clicked view; it holds no
 * state under either constructor.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class SettingsEntryClickListener implements View.OnClickListener {
    public SettingsEntryClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity.onSettingEntryClick(view);
    }

    public SettingsEntryClickListener(int i) {
    }
}
