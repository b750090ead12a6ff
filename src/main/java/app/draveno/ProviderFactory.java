/*
 * A zero-argument factory function that returns a new, empty CompositeDisposable on each invoke.
 */
package app.draveno;

import kotlin.jvm.functions.Function0;

import io.reactivex.disposables.CompositeDisposable;

public final class ProviderFactory implements Function0 {
    public ProviderFactory() {
    }

    @Override
    public final Object invoke() {
        return new CompositeDisposable();
    }

    /**
     * The int argument is ignored.
     */
    public ProviderFactory(int i) {
    }
}
