package cn.lannenia.peanut.module.decoration.dialog;

import kotlin.jvm.functions.Function1;

import t01.r_2;

public final class DecorationPurchaseWfInvoker implements Function1 {
    public DecorationPurchaseWfInvoker() {}

    @Override
    public final Object invoke(Object obj) {
        return DecorationPurchaseDialog.createDescColorSpan((r_2) obj);
    }

    public DecorationPurchaseWfInvoker(int i) {}
}
