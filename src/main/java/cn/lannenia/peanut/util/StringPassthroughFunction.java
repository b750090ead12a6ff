/*
 * Function1 adapter that casts its argument to String, passes it to TextHelper.process, and
 * returns the same string reference. A non-String argument throws ClassCastException.
 */
package cn.lannenia.peanut.util;

import kotlin.jvm.functions.Function1;

public final class StringPassthroughFunction implements Function1 {
    public StringPassthroughFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        TextHelper.process(str);
        return str;
    }

    public StringPassthroughFunction(int i) {
    }
}
