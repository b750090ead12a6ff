package app.device;

import f01.a_2;

/**
 * invoke notifies DeviceInfoSource, then returns Build.VERSION.INCREMENTAL. The int argument is
 * ignored.
 */
public final class IncrementalSupplier implements a_2 {
    public IncrementalSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onIncrementalRead();
        return android.os.Build.VERSION.INCREMENTAL;
    }

    public IncrementalSupplier(int ignored) {}
}
