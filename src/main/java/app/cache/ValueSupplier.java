package app.cache;

import f01.a_2;

/**
 * Each invoke calls CacheLifecycle.createValue; the int constructor ignores its argument.
 */
public final class ValueSupplier implements a_2 {
    public ValueSupplier() {}

    @Override
    public final Object invoke() {
        return CacheLifecycle.createValue();
    }

    public ValueSupplier(int i) {}
}
