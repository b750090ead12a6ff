/*
 * A Kotlin Function0 that returns a new, empty RxJava CompositeDisposable on every invoke call.
 */
package groupchat;

public final class DefaultSupplierFactory implements kotlin.jvm.functions.Function0 {
    public DefaultSupplierFactory() {}

    @Override
    public final Object invoke() {
        return new io.reactivex.disposables.CompositeDisposable();
    }

    public DefaultSupplierFactory(int i) {}
}
