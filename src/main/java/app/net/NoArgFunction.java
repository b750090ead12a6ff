/*
 * A Kotlin no-argument function that reports whether business read retry is currently enabled.
 */
package app.net;

import kotlin.jvm.functions.Function0;

public final class NoArgFunction implements Function0 {
    public NoArgFunction() {
    }

    @Override
    public final Object invoke() {
        return BusinessReadRetry.INSTANCE.isRetryEnabled();
    }
}
