/*
 * Casts its single argument to w0_2 and returns the value of
 * UserProfileChildFragment.createSaveResult for it, as a Kotlin Function1.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import kotlin.jvm.functions.Function1;

import hz0.w0_2;

public final class SaveResultMapper implements Function1 {
    public SaveResultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return UserProfileChildFragment.createSaveResult((w0_2) obj);
    }

    public SaveResultMapper(int i) {
    }
}
