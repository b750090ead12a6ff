/*
 * Runnable that keeps a Kotlin one-argument callback, supplied at construction, in a final field.
 */
package lantaren.performance;

import kotlin.jvm.functions.Function1;

public final class DelayedTask implements Runnable {
    public final Function1 callback;

    public DelayedTask(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        throw null;
    }
}
