package cn.lannenia.peanut.module.decoration.dialog;

import kotlin.jvm.functions.Function1;

import t01.r_2;

/**
 * The int constructor ignores its argument; both constructors create identical instances.
 */
public final class DecorationPurchaseSfInvoker implements Function1 {
    public DecorationPurchaseSfInvoker() {}

    /**
     * The argument is cast to r_2, so any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        return DecorationPurchaseDialog.createNameColorSpan((r_2) obj);
    }

    public DecorationPurchaseSfInvoker(int i) {}
}
