/*
 * Kotlin Function0 whose invoke returns whatever CacheLifecycle.createValue produces; it holds no
 * state of its own.
 */
package app.cache;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public ValueSupplier() {}

    @Override
    public final Object invoke() {
        return CacheLifecycle.createValue();
    }

    public ValueSupplier(int i) {}
}
