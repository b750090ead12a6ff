/*
 * Supplies android.os.Build.BRAND, calling DeviceInfoSource.onBrandRead first; the int constructor
 * argument is ignored.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class BrandSupplier implements Function0 {
    public BrandSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onBrandRead();
        return android.os.Build.BRAND;
    }

    public BrandSupplier(int ignored) {}
}
