/*
 * Calls dismissAllowingStateLoss on the UserProfileDialogFragment it holds whenever the view is
 * tapped, whichever view that is.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class DialogFragmentCloseListener implements View.OnClickListener {
    public final UserProfileDialogFragment fragment;

    public DialogFragmentCloseListener(UserProfileDialogFragment userProfileDialogFragment) {
        this.fragment = userProfileDialogFragment;
    }


    @Override
    public final void onClick(View view) {
        this.fragment.dismissAllowingStateLoss();
    }
}
