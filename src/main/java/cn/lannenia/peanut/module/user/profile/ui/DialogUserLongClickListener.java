/*
 * On long press, copies the held user's peanut id to the clipboard and then shows the copied
 * string as a toast through the fragment.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.utils.ClipboardUtils;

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
        // userInfo is read without a null check, so it must be non-null when the listener is
        // built.
        ClipboardUtils.copy(this.userInfo.getPeanut_id());
        UiUtils.showToast(this.fragment, R.string.copied);
        // Returning true consumes the long press so no click follows.
        return true;
    }
}
