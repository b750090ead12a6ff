package app.request;

import kotlin.jvm.functions.Function1;

public final class FailureMapper implements Function1 {
    public FailureMapper() {
    }

    /**
     * Casts the argument to Throwable; any other type throws ClassCastException before the manager
     * runs.
     */
    @Override
    public final Object invoke(Object object) {
        return DeviceEnvironmentReportManager.onFailureIgnored((Throwable) object);
    }

    public FailureMapper(int i) {
    }
}
