/*
 * Supplies android.os.Build.VERSION.INCREMENTAL, calling DeviceInfoSource.onIncrementalRead first;
 * the int constructor argument is ignored.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class IncrementalSupplier implements Function0 {
    public IncrementalSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onIncrementalRead();
        return android.os.Build.VERSION.INCREMENTAL;
    }

    public IncrementalSupplier(int ignored) {}
}
