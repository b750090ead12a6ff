package cn.lannenia.peanut.module.decoration.dialog;

import kotlin.jvm.functions.Function1;

import t01.r_2;

public final class DecorationPurchaseVfInvoker implements Function1 {
    public DecorationPurchaseVfInvoker() {}

    /**
     * The argument is cast to r_2; any other type throws ClassCastException here.
     */
    @Override
    public final Object invoke(Object obj) {
        return DecorationPurchaseDialog.createPeriodColorSpan((r_2) obj);
    }

    public DecorationPurchaseVfInvoker(int i) {}
}
