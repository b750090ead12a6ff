/*
 * Each click opens the medal wall via openMedalWall on the held UserProfileFragment, the same call
 * UserProfileSecondRefreshListener makes.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class UserProfileRefreshClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public UserProfileRefreshClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openMedalWall();
    }
}
