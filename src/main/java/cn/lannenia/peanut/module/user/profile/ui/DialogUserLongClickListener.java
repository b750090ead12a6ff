package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import cn.lannenia.peanut.bean.UserInfo;

public final class DialogUserLongClickListener implements View.OnLongClickListener {
    public final UserInfo userInfo;
    public final UserProfileDialogFragment fragment;

    public DialogUserLongClickListener(UserInfo userInfo, UserProfileDialogFragment userProfileDialogFragment) {
        this.userInfo = userInfo;
        this.fragment = userProfileDialogFragment;
    }


    @Override
    public final boolean onLongClick(View view) {
        UserProfileDialogFragment.onPeanutIdLongClick(this.userInfo, this.fragment, view);
        // Returning true consumes the long press so no click follows. The helper takes userInfo
        // before the fragment.
        return true;
    }
}
