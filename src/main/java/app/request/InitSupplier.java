package app.request;

import kotlin.jvm.functions.Function0;

public final class InitSupplier implements Function0 {
    public InitSupplier() {
    }

    /**
     * Calls DeviceEnvironmentReportManager.getService() afresh on every invoke and caches nothing.
     */
    @Override
    public final Object invoke() {
        return DeviceEnvironmentReportManager.getService();
    }

    public InitSupplier(int i) {
    }
}
