/*
 * Calls reportUser on the UserProfileChildFragment supplied at construction whenever the attached
 * view is clicked; the view itself is not examined.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class ReportUserClickListener implements View.OnClickListener {
    public final UserProfileChildFragment fragment;

    public ReportUserClickListener(UserProfileChildFragment userProfileChildFragment) {
        this.fragment = userProfileChildFragment;
    }
    
    @Override
    public final void onClick(View view) {
        this.fragment.reportUser();
    }
}
