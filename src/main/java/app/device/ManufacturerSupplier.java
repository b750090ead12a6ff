/*
 * Supplies android.os.Build.MANUFACTURER, calling DeviceInfoSource.onManufacturerRead first; the
 * int constructor argument is ignored.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class ManufacturerSupplier implements Function0 {
    public ManufacturerSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onManufacturerRead();
        return android.os.Build.MANUFACTURER;
    }

    public ManufacturerSupplier(int ignored) {}
}
