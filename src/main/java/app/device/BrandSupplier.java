package app.device;

import f01.a_2;

/**
 * invoke notifies DeviceInfoSource, then returns Build.BRAND. The int argument is ignored.
 */
public final class BrandSupplier implements a_2 {
    public BrandSupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onBrandRead();
        return android.os.Build.BRAND;
    }

    public BrandSupplier(int ignored) {}
}
