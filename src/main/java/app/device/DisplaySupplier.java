package app.device;

import f01.a_2;

/**
 * invoke notifies DeviceInfoSource, then returns Build.DISPLAY. The int argument is ignored.
 */
public final class DisplaySupplier implements a_2 {
    public DisplaySupplier() {}

    @Override
    public final Object invoke() {
        DeviceInfoSource.onDisplayRead();
        return android.os.Build.DISPLAY;
    }

    public DisplaySupplier(int ignored) {}
}
