package cn.lannenia.peanut.util;

import f01.l_2;

/**
 * Runs TextHelper.process on the input and returns the same string reference. Input that is not a
 * String throws.
 */
public final class StringPassthroughFunction implements l_2 {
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
