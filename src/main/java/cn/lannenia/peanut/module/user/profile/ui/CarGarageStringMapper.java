/*
 * Adapts UserCarGarageAct.openUrl to a Kotlin one-argument function by casting the argument to
 * String, so any other type throws ClassCastException.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import kotlin.jvm.functions.Function1;

public final class CarGarageStringMapper implements Function1 {
    public CarGarageStringMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return UserCarGarageAct.openUrl((String) obj);
    }

    public CarGarageStringMapper(int i) {
    }
}
