package app.lantaren.pk;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ThrowableMapper implements Function1 {
    public ThrowableMapper() {}

    /**
     * A non-Throwable argument fails the cast with ClassCastException. A request error keeps the
     * app working from the cached copy, or the bundled asset when the cache is empty.
     */
    @Override
    public final Object invoke(Object obj) {
        Throwable ignored = (Throwable) obj;
        PKCDNManager.INSTANCE.loadSettingsFromCache();
        return Unit.INSTANCE;
    }

    public ThrowableMapper(int i) {}
}
