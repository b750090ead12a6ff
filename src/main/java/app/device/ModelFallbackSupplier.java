package app.device;

import f01.a_2;

/**
 * invoke notifies the fallback hook, then returns Build.MODEL. The int argument is ignored.
 */
public final class ModelFallbackSupplier implements a_2 {
    public ModelFallbackSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onModelFallbackRead();
        return android.os.Build.MODEL;
    }

    public ModelFallbackSupplier(int ignored) {}
}
