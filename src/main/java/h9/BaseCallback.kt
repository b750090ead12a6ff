package h9

import app.observer.NetErrorSubscriber

/**
 * A request's callback that hands the loaded data to [onResult].
 */
abstract class BaseCallback<T> : NetErrorSubscriber<T>() {

    override fun onNext(t: T) {
        onResult(t)
    }

    open fun onResult(content: T?) {
    }
}
