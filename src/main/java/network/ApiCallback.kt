package network

import net.gardanex.ApiException

/** A request's answer for the wish house home page: its data, or the failure. */
abstract class ApiCallback<T> {
    abstract fun onSuccess(data: T)
    abstract fun onError(e: ApiException)
}
