/*
 * Closes the held UserProfileDialogFragment with plain dismiss, whereas the other close listeners
 * on this fragment call dismissAllowingStateLoss.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class DialogFragmentDismissListener implements View.OnClickListener {
    public final UserProfileDialogFragment fragment;

    public DialogFragmentDismissListener(UserProfileDialogFragment userProfileDialogFragment) {
        this.fragment = userProfileDialogFragment;
    }


    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
