/*
 * Kotlin one-argument function that casts its argument to DialogRequestBuilder, so any other type
 * throws ClassCastException, and returns DialogShowForJavaKt.ignoreBuilder of it.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

public final class IgnoreBuilderFunction implements Function1 {
    public IgnoreBuilderFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return DialogShowForJavaKt.ignoreBuilder(
                (DialogRequestBuilder) obj);
    }

    public IgnoreBuilderFunction(int i) {
    }
}
