/*
 * Supplies android.os.Build.MANUFACTURER, calling DeviceInfoSource.onManufacturerFallbackRead
 * before the read; the int constructor argument is ignored.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class ManufacturerFallbackSupplier implements Function0 {
    public ManufacturerFallbackSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onManufacturerFallbackRead();
        return android.os.Build.MANUFACTURER;
    }

    public ManufacturerFallbackSupplier(int ignored) {}
}
