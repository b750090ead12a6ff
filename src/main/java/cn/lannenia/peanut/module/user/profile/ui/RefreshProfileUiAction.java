package cn.lannenia.peanut.module.user.profile.ui;

import kotlin.jvm.functions.Function0;

import hz0.o2_2;

public final class RefreshProfileUiAction implements Function0 {
    public final UserProfileChildFragment fragment;

    public RefreshProfileUiAction(UserProfileChildFragment userProfileChildFragment) {
        this.fragment = userProfileChildFragment;
    }


    @Override
    public final Object invoke() {
        this.fragment.refreshProfileFragment();
        // Returns o2_2.a as its result once refreshProfileFragment has run.
        return o2_2.a;
    }
}
