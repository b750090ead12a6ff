package sx0;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;

/**
 * Stand-in for the name the code gives RxJava's io.reactivex.disposables.SerialDisposable: holds
 * one subscription at a time.
 */
public final class h_2 implements Disposable {

    private final SerialDisposable disposable = new SerialDisposable();

    /** SerialDisposable.set: holds next and cancels the one held before; null just cancels it. */
    public boolean c(Disposable next) {
        return disposable.set(next);
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
