/*
 * Function0 adapter whose invoke calls StringUtils.createMatchWrapLayoutParams on every invocation
 * and returns its result.
 */
package cn.lannenia.peanut.util;

import kotlin.jvm.functions.Function0;

public final class LayoutParamsSupplier implements Function0 {
    public LayoutParamsSupplier() {
    }

    @Override
    public final Object invoke() {
        return StringUtils.createMatchWrapLayoutParams();
    }

    public LayoutParamsSupplier(int i) {
    }
}
