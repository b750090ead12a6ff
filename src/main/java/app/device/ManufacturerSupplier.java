package app.device;

import f01.a_2;

/**
 * invoke notifies DeviceInfoSource, then returns Build.MANUFACTURER. The int argument is ignored.
 */
public final class ManufacturerSupplier implements a_2 {
    public ManufacturerSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onManufacturerRead();
        return android.os.Build.MANUFACTURER;
    }

    public ManufacturerSupplier(int ignored) {}
}
