/*
 * Supplies android.os.Build.MODEL, calling DeviceInfoSource.onModelFallbackRead first; the int
 * constructor argument is ignored.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class ModelFallbackSupplier implements Function0 {
    public ModelFallbackSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onModelFallbackRead();
        return android.os.Build.MODEL;
    }

    public ModelFallbackSupplier(int ignored) {}
}
