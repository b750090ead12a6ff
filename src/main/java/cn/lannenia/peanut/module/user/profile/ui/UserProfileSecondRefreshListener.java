/*
 * Calls openMedalWall on the UserProfileFragment given at construction for every click, as
 * UserProfileRefreshClickListener does, without using the tapped view.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class UserProfileSecondRefreshListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public UserProfileSecondRefreshListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    
    @Override
    public final void onClick(View view) {
        this.fragment.openMedalWall();
    }
}
