/*
 * Kotlin Function0 supplier with no state; both constructors do nothing, and the int argument is
 * never read.
 */
package app.dialog.support;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke creates a new CompositeDisposable.
 */
public final class DefaultInstanceFactory implements Function0 {
    public DefaultInstanceFactory() {}

    @Override
    public final Object invoke() {
        return new io.reactivex.disposables.CompositeDisposable();
    }

    public DefaultInstanceFactory(int i) {}
}
