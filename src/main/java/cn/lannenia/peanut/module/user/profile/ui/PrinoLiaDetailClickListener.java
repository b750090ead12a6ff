package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class PrinoLiaDetailClickListener implements View.OnClickListener {
    public final UserProfileHonorFragment fragment;

    public PrinoLiaDetailClickListener(UserProfileHonorFragment userProfileHonorFragment) {
        this.fragment = userProfileHonorFragment;
    }


    @Override
    public final void onClick(View view) {
        // Opens the gift wall detail; PrinoLiaDetailItemClickListener does the same for list rows.
        this.fragment.openPrinoLiaDetail();
    }
}
