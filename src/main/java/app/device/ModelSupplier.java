package app.device;

import f01.a_2;

/**
 * invoke notifies DeviceInfoSource, then returns Build.MODEL. The int argument is ignored.
 */
public final class ModelSupplier implements a_2 {
    public ModelSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onModelRead();
        return android.os.Build.MODEL;
    }

    public ModelSupplier(int ignored) {}
}
