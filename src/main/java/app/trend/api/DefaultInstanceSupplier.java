package app.trend.api;

import kotlin.jvm.functions.Function0;

import sx0.b_2;

/**
 * Each call builds a new instance with argument 0; nothing is cached or shared.
 */
public final class DefaultInstanceSupplier implements Function0 {
    public DefaultInstanceSupplier() {
    }

    @Override
    public final Object invoke() {
        return new b_2(0);
    }
}
