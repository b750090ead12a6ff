package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class PraiseProfileClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public PraiseProfileClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }


    @Override
    public final void onClick(View view) {
        // Every click calls praiseHighlightTime, and nothing here blocks repeated taps.
        this.fragment.praiseHighlightTime();
    }
}
