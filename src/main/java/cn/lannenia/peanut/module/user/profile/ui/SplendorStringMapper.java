/*
 * Exposes UserSplendorDetailAct.openWebUrl as a Kotlin one-argument function: the argument is cast
 * to String and the call's result is returned.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import kotlin.jvm.functions.Function1;

public final class SplendorStringMapper implements Function1 {
    public SplendorStringMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return UserSplendorDetailAct.openWebUrl((String) obj);
    }

    public SplendorStringMapper(int i) {
    }
}
