package sx0;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of a model or repository, so that they can all be cancelled at once
 * when its screen goes away; it stays usable for new subscriptions after that.
 */
public final class b_2 {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public b_2() {
    }

    /** The int argument is ignored. */
    public b_2(int unused) {
    }

    /** Keeps the subscription; false when it could not be kept and was cancelled instead. */
    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** {@link #b} under the name the models that hold it as mCompositeDisposable call. */
    public boolean add(Disposable disposable) {
        return b(disposable);
    }

    /** Forgets the subscription, which has ended, without cancelling it. */
    public boolean a(Disposable disposable) {
        return disposables.delete(disposable);
    }

    /** Cancels the subscription and forgets it. */
    public boolean c(Disposable disposable) {
        return disposables.remove(disposable);
    }

    /** Cancels every subscription held. */
    public void e() {
        disposables.clear();
    }

    /** Cancels every subscription held, and any added later: the holder's owner is gone for good. */
    public void dispose() {
        disposables.dispose();
    }

    /** How many subscriptions are held. */
    public int g() {
        return disposables.size();
    }
}
