/*
 * Kotlin one-argument function that ignores its argument and always returns null, whichever
 * constructor built it.
 */
package cn.lannenia.peanut.module.message.friend;

import kotlin.jvm.functions.Function1;

public final class NoopResultFunction implements Function1 {
    public NoopResultFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        return null;
    }

    public NoopResultFunction(int i) {
    }
}
