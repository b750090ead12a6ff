package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class UserProfileStaticClickListener implements View.OnClickListener {
    public UserProfileStaticClickListener() {
    }


    @Override
    public final void onClick(View view) {
        // Needs no fragment, because the static call works from the clicked view alone.
        UserProfileFragment.openFendeTixList(view);
    }

    public UserProfileStaticClickListener(int i) {
    }
}
