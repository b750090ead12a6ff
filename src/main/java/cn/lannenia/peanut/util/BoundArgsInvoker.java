/*
 * Wraps a fixed index as a one-argument function that looks up a string through UiUtils.getString
 * using that index and the argument array.
 */
package cn.lannenia.peanut.util;

import kotlin.jvm.functions.Function1;

public final class BoundArgsInvoker implements Function1 {
    public final int index;

    public BoundArgsInvoker(int argCount) {
        this.index = argCount;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Object[]; anything else fails the cast with a ClassCastException
        // before UiUtils is reached.
        return UiUtils.getString(this.index, (Object[]) obj);
    }
}
