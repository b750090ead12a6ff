/*
 * Supplies android.os.Build.MODEL, calling DeviceInfoSource.onModelRead first; the int constructor
 * argument is ignored.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class ModelSupplier implements Function0 {
    public ModelSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onModelRead();
        return android.os.Build.MODEL;
    }

    public ModelSupplier(int ignored) {}
}
