/*
 * Returns ServiceFactory.create() on every invoke, so it can be passed wherever a Kotlin Function0
 * is expected.
 */
package app.supply;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {
    public ServiceSupplier() {}

    @Override
    public final Object invoke() {
        return ServiceFactory.create();
    }

    public ServiceSupplier(int ignored) {}
}
