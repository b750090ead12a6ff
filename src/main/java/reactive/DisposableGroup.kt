package reactive

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The requests an owner has started, disposed together when it ends.
 */
class DisposableGroup {
    private val disposables = CompositeDisposable()

    /** A request added after dispose is disposed at once. */
    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun dispose() = disposables.dispose()
}
