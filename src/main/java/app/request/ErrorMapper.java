package app.request;

import kotlin.jvm.functions.Function1;

public final class ErrorMapper implements Function1 {
    public ErrorMapper() {
    }

    /**
     * Casts the argument to Throwable; any other type throws ClassCastException before the manager
     * runs.
     */
    @Override
    public final Object invoke(Object object) {
        return DeviceEnvironmentReportManager.ignoreError((Throwable) object);
    }

    public ErrorMapper(int i) {
    }
}
