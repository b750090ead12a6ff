package callback

import net.RequestError

/** A request's answer: its data, or the failure. */
interface DataCallback<T> {
    fun onError(err: RequestError)
    fun onSuccess(data: T)
}
