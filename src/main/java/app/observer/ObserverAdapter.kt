/*
 * Empty ResultCallback: both handlers do nothing, and the Int constructor discards its argument.
 */
package app.observer

import net.gardanex.ApiException

open class ObserverAdapter<T>() : ResultCallback<T> {
    public override fun onResult(result: T) {
    }

    public override fun onFailure(error: ApiException) {
    }

    constructor(flags: Int) : this()
}
