/*
 * Function1 that casts its argument to Boolean and returns MainActivity.noopWithFlag's result; a
 * non-Boolean argument throws ClassCastException.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class NoopWithFlagFunction implements kotlin.jvm.functions.Function1 {
    public NoopWithFlagFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        return MainActivity.noopWithFlag((Boolean) obj);
    }

    public NoopWithFlagFunction(int i) {
    }
}
