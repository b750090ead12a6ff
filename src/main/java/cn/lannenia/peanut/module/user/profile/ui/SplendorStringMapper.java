package cn.lannenia.peanut.module.user.profile.ui;

import f01.l_2;

public final class SplendorStringMapper implements l_2 {
    public SplendorStringMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException before openWebUrl runs.
        return UserSplendorDetailAct.openWebUrl((String) obj);
    }

    public SplendorStringMapper(int i) {
    }
}
