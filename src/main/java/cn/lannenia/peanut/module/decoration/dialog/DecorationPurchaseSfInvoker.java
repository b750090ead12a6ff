package cn.lannenia.peanut.module.decoration.dialog;

import kotlin.jvm.functions.Function1;

import cn.lannenia.common.utils.span.span.ColorSpan;
import cn.lannenia.peanut.R;
import kotlin.text.MatchResult;

/**
 * The int constructor ignores its argument; both constructors create identical instances.
 */
public final class DecorationPurchaseSfInvoker implements Function1 {
    public DecorationPurchaseSfInvoker() {}

    /**
     * The argument is cast to MatchResult, so any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // The purchase dialog colours the decoration name in its message.
        MatchResult match = (MatchResult) obj;
        return new ColorSpan(R.color.color_587DFC);
    }

    public DecorationPurchaseSfInvoker(int i) {}
}
