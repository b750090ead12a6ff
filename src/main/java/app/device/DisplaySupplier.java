/*
 * Supplies android.os.Build.DISPLAY, calling DeviceInfoSource.onDisplayRead first; the int
 * constructor argument is ignored.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class DisplaySupplier implements Function0 {
    public DisplaySupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onDisplayRead();
        return android.os.Build.DISPLAY;
    }

    public DisplaySupplier(int ignored) {}
}
