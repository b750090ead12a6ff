/*
 * Kotlin Function1 adapter that casts its argument to Byte and returns FpsConfigResolver.toHex of
 * it. A non-Byte argument fails with ClassCastException.
 */
package lantaren.performance;

import cn.lannenia.peanut.module.lantaren.performance.FpsConfigResolver;

import kotlin.jvm.functions.Function1;

public final class ByteInvoker implements Function1 {
    public ByteInvoker() {}

    @Override
    public final Object invoke(Object value) {
        return FpsConfigResolver.toHex((Byte) value);
    }

    public ByteInvoker(int i) {}
}
