/*
 * Calls openSettings on the held UserProfileChildFragment each time the view it is attached to is
 * clicked; it keeps no other state.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final UserProfileChildFragment fragment;

    public SettingsClickListener(UserProfileChildFragment userProfileChildFragment) {
        this.fragment = userProfileChildFragment;
    }


    @Override
    public final void onClick(View view) {
        this.fragment.openSettings();
    }
}
