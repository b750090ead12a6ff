package app.trend.api;

import kotlin.jvm.functions.Function0;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Each call builds a new instance; nothing is cached or shared.
 */
public final class DefaultInstanceSupplier implements Function0 {
    public DefaultInstanceSupplier() {
    }

    @Override
    public final Object invoke() {
        return new CompositeDisposable();
    }
}
