package app.disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the requests of an API wrapper, so that clear() cancels them all; it stays usable after
 * that. The int argument is ignored.
 */
class DisposableContainer(@Suppress("UNUSED_PARAMETER") unused: Int) {

    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun clear() {
        disposables.clear()
    }
}
