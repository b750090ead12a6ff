package app.device;

import f01.a_2;

/**
 * invoke notifies the fallback hook, then returns Build.MANUFACTURER. The int argument is ignored.
 */
public final class ManufacturerFallbackSupplier implements a_2 {
    public ManufacturerFallbackSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onManufacturerFallbackRead();
        return android.os.Build.MANUFACTURER;
    }

    public ManufacturerFallbackSupplier(int ignored) {}
}
