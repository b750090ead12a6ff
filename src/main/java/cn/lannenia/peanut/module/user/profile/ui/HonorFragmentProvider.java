package cn.lannenia.peanut.module.user.profile.ui;

import f01.a_2;

public final class HonorFragmentProvider implements a_2 {
    public HonorFragmentProvider() {
    }

    @Override
    public final Object invoke() {
        return UserProfileHonorFragment.createGiftSuitAdapter();
    }

    /**
     * The int argument is ignored, so both constructors give identical instances.
     */
    public HonorFragmentProvider(int i) {
    }
}
