package callback

import app.observer.NetErrorSubscriber

/**
 * A room request's subscriber that hands its answer to onSuccess; failures reach onError as
 * NetErrorSubscriber gives them (a network failure with the generic network message).
 */
open class BaseRoomCallback<T> : NetErrorSubscriber<T>() {

    open fun onSuccess(t: T?) {
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }
}
