/*
 * Closes the UserProfileDialogHorizontalFragment held since construction by calling
 * dismissAllowingStateLoss on each click, whichever view was tapped.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class HorizontalDialogCloseListener implements View.OnClickListener {
    public final UserProfileDialogHorizontalFragment fragment;

    public HorizontalDialogCloseListener(UserProfileDialogHorizontalFragment userProfileDialogHorizontalFragment) {
        this.fragment = userProfileDialogHorizontalFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismissAllowingStateLoss();
    }
}
