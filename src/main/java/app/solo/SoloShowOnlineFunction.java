/*
 * Kotlin Function1 adapter: casts its argument to Boolean and returns whatever
 * SoloOnlineView.noopBoolUpdate gives; a non-Boolean argument throws ClassCastException.
 */
package app.solo;

import cn.lannenia.peanut.module.lantaren.solo.SoloOnlineView;

import kotlin.jvm.functions.Function1;

public final class SoloShowOnlineFunction implements Function1 {

    public SoloShowOnlineFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        return SoloOnlineView.noopBoolUpdate((Boolean) obj);
    }
}
