package rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The subscriptions of one kind of request; clear() cancels them all, and the bag takes new ones
 * after that. The int argument is ignored.
 */
class DisposableBag(@Suppress("UNUSED_PARAMETER") unused: Int = 0) {

    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun clear() {
        disposables.clear()
    }

    /** Cancels them all for good: the bag takes no new ones after this. */
    fun dispose() {
        disposables.dispose()
    }
}
