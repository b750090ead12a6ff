package app.dialog.support

import app.net.SignParams
import v9.ApiSubscriber

object RequestParamsFactory {
    /**
     * Returns a new empty builder each call and does not read the subscriber.
     */
    fun createParams(unused: ApiSubscriber<*>): SignParams.ParamsBuilder =
        SignParams.ParamsBuilder()

    /** The second argument names the subscriber for the reader only; nothing is read. */
    fun createParams(unused: Any?, name: String): SignParams.ParamsBuilder =
        SignParams.ParamsBuilder()
}
