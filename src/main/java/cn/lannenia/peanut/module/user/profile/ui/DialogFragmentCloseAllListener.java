/*
 * On any click, closes the UserProfileDialogFragment captured at construction through
 * dismissAllowingStateLoss, the same call DialogFragmentCloseListener makes.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class DialogFragmentCloseAllListener implements View.OnClickListener {
    public final UserProfileDialogFragment fragment;

    public DialogFragmentCloseAllListener(UserProfileDialogFragment userProfileDialogFragment) {
        this.fragment = userProfileDialogFragment;
    }

    
    @Override
    public final void onClick(View view) {
        this.fragment.dismissAllowingStateLoss();
    }
}
