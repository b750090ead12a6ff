/*
 * Supplies android.os.Build.BRAND, calling DeviceInfoSource.onBrandFallbackRead first; the int
 * constructor argument is ignored.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class BrandFallbackSupplier implements Function0 {
    public BrandFallbackSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onBrandFallbackRead();
        return android.os.Build.BRAND;
    }

    public BrandFallbackSupplier(int ignored) {}
}
