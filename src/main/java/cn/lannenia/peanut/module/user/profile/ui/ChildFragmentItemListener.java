/*
 * Implements b_2 by passing each view and position given to a on to the static
 * UserProfileChildFragment.bindMediaItem; it keeps no state.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import cv0.b_2;

public final class ChildFragmentItemListener implements b_2 {
    public ChildFragmentItemListener() {
    }

    @Override 
    public final void a(View view, int position) {
        UserProfileChildFragment.bindMediaItem(view, position);
    }

    public ChildFragmentItemListener(int i) {
    }
}
