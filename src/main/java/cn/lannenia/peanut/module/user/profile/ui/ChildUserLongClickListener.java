/*
 * Handles a long press by calling the static UserProfileChildFragment.onPeanutIdLongClick with the
 * fragment and user captured at construction, plus the pressed view.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import cn.lannenia.peanut.bean.UserInfo;

public final class ChildUserLongClickListener implements View.OnLongClickListener {
    public final UserProfileChildFragment fragment;
    public final UserInfo userInfo;

    public ChildUserLongClickListener(UserProfileChildFragment userProfileChildFragment, UserInfo userInfo) {
        this.fragment = userProfileChildFragment;
        this.userInfo = userInfo;
    }


    @Override
    public final boolean onLongClick(View view) {
        UserProfileChildFragment.onPeanutIdLongClick(this.fragment, this.userInfo, view);
        // Always reports the long press as handled, so no click follows it.
        return true;
    }
}
