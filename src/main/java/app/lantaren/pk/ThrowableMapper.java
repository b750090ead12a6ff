package app.lantaren.pk;

import f01.l_2;

public final class ThrowableMapper implements l_2 {
    public ThrowableMapper() {}

    /**
     * A non-Throwable argument fails the cast with ClassCastException before onLoadError runs.
     */
    @Override
    public final Object invoke(Object obj) {
        return PKCDNManager.onLoadError((Throwable) obj);
    }

    public ThrowableMapper(int i) {}
}
