/*
 * Kotlin one-argument function that casts its input to w0_2 and returns the result of
 * UserProfileChildFragment.onRemarkResultUnit for it.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import kotlin.jvm.functions.Function1;

import hz0.w0_2;

public final class RemarkResultMapper implements Function1 {
    public RemarkResultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return UserProfileChildFragment.onRemarkResultUnit((w0_2) obj);
    }

    public RemarkResultMapper(int i) {
    }
}
