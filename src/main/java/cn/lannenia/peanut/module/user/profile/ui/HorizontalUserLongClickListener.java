/*
 * On long press, hands the captured user to the horizontal profile fragment's copyPeanutId, which
 * does the copying.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import cn.lannenia.peanut.bean.UserInfo;

public final class HorizontalUserLongClickListener implements View.OnLongClickListener {
    public final UserInfo userInfo;
    public final UserProfileDialogHorizontalFragment fragment;

    public HorizontalUserLongClickListener(UserInfo userInfo, UserProfileDialogHorizontalFragment userProfileDialogHorizontalFragment) {
        this.userInfo = userInfo;
        this.fragment = userProfileDialogHorizontalFragment;
    }

    
    @Override
    public final boolean onLongClick(View view) {
        this.fragment.copyPeanutId(this.userInfo);
        // Returning true marks the long press as consumed, so the view fires no click after it.
        return true;
    }
}
