package app.device;

import f01.a_2;

/**
 * invoke notifies the fallback hook, then returns Build.BRAND. The int argument is ignored.
 */
public final class BrandFallbackSupplier implements a_2 {
    public BrandFallbackSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onBrandFallbackRead();
        return android.os.Build.BRAND;
    }

    public BrandFallbackSupplier(int ignored) {}
}
