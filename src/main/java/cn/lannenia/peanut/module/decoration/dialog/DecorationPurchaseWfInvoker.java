/*
 * Kotlin one-argument function that casts its input to MatchResult and returns a new ColorSpan
 * built from color_587DFC, whatever text was matched.
 */
package cn.lannenia.peanut.module.decoration.dialog;

import kotlin.jvm.functions.Function1;

import cn.lannenia.common.utils.span.span.ColorSpan;
import cn.lannenia.peanut.R;
import kotlin.text.MatchResult;

public final class DecorationPurchaseWfInvoker implements Function1 {
    public DecorationPurchaseWfInvoker() {}

    @Override
    public final Object invoke(Object obj) {
        // The purchase dialog colours the renew description in its message.
        MatchResult match = (MatchResult) obj;
        return new ColorSpan(R.color.color_587DFC);
    }

    /**
     * The int argument is ignored; this builds the same stateless function.
     */
    public DecorationPurchaseWfInvoker(int i) {}
}
