/*
 * Wraps refreshProfileFragment of a given UserProfileChildFragment as a Kotlin zero-argument
 * function, so any caller that takes a Function0 can trigger the refresh.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RefreshProfileUiAction implements Function0 {
    public final UserProfileChildFragment fragment;

    public RefreshProfileUiAction(UserProfileChildFragment userProfileChildFragment) {
        this.fragment = userProfileChildFragment;
    }


    @Override
    public final Object invoke() {
        this.fragment.refreshProfileFragment();
        // Returns Unit.INSTANCE as its result once refreshProfileFragment has run.
        return Unit.INSTANCE;
    }
}
