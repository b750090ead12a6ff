/*
 * Function1 that casts its argument to EmoticonTabConfig and returns EmoticonHelper.emoticonsOf
 * for it, and the int constructor ignores its argument.
 */
package app.emoticon3;

import cn.lannenia.common.bean.emoticon.EmoticonTabConfig;

import kotlin.jvm.functions.Function1;

public final class EmoticonTabMapper implements Function1 {
    public EmoticonTabMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return EmoticonHelper.emoticonsOf((EmoticonTabConfig) obj);
    }

    public EmoticonTabMapper(int i) {}
}
