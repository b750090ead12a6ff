/*
 * Kotlin Function1 adapter that casts its argument to Map.Entry and returns
 * CommonH5Helper.Companion.isPetEggEntry's result; the int constructor does nothing.
 */
package app.h5;

import cn.lannenia.peanut.module.main.h5.CommonH5Helper;

import java.util.Map;

public final class EntryMapper implements kotlin.jvm.functions.Function1 {
    public EntryMapper() {
    }

    @Override
    public final Object invoke(Object p1) {
        return CommonH5Helper.Companion.isPetEggEntry((Map.Entry) p1);
    }

    public EntryMapper(int i) {
    }
}
