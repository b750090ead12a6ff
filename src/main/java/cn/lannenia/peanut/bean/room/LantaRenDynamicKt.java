/*
 * Supplies a non-null config by falling back to a shared default.
 */
package cn.lannenia.peanut.bean.room;

import annotations.NonNull2;
import annotations.Nullable2;

public final class LantaRenDynamicKt {

    @NonNull2
    public static final DalbeZoConfigBean orDefault(@Nullable2 DalbeZoConfigBean bean) {
        DalbeZoConfigBean it;
        // Returns the default when the bean is null or its resolve() returns null. Otherwise it
        // returns the resolved value, not the bean itself.
        return (bean == null || (it = bean.resolve()) == null) ? DalbeZoConfigBean.Companion.getDEFAULT() : it;
    }
}
