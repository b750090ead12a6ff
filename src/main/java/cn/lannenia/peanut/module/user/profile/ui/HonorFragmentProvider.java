/*
 * Kotlin zero-argument function that returns whatever
 * UserProfileHonorFragment.createGiftSuitAdapter yields; each invoke calls it again and nothing is
 * cached.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import kotlin.jvm.functions.Function0;

public final class HonorFragmentProvider implements Function0 {
    public HonorFragmentProvider() {
    }

    @Override
    public final Object invoke() {
        return UserProfileHonorFragment.createGiftSuitAdapter();
    }

    public HonorFragmentProvider(int i) {
    }
}
