package cn.lannenia.peanut.module.decoration.dialog;

import kotlin.jvm.functions.Function1;

import cn.lannenia.common.utils.span.span.ColorSpan;
import cn.lannenia.peanut.R;
import kotlin.text.MatchResult;

public final class DecorationPurchaseVfInvoker implements Function1 {
    public DecorationPurchaseVfInvoker() {}

    /**
     * The argument is cast to MatchResult; any other type throws ClassCastException here.
     */
    @Override
    public final Object invoke(Object obj) {
        // The purchase dialog colours the period in its message.
        MatchResult match = (MatchResult) obj;
        return new ColorSpan(R.color.color_587DFC);
    }

    public DecorationPurchaseVfInvoker(int i) {}
}
