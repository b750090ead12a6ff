package cn.lannenia.peanut.util;

import f01.a_2;

/**
 * Each invoke returns the result of StringUtils.createMatchWrapLayoutParams.
 */
public final class LayoutParamsSupplier implements a_2 {
    public LayoutParamsSupplier() {
    }

    @Override
    public final Object invoke() {
        return StringUtils.createMatchWrapLayoutParams();
    }

    public LayoutParamsSupplier(int i) {
    }
}
