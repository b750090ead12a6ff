/*
 * Click listener that holds a fragment and a list; every click calls the fragment's openAnchorAuth
 * with that same list, which is captured at construction.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import java.util.List;

public final class ProfileListClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;
    public final List list;

    public ProfileListClickListener(UserProfileFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.openAnchorAuth(this.list);
    }
}
