package app.dialog.support

import app.net.SignParams
import app.net.HttpObserver as ApiSubscriber

object RequestParamsFactory {
    /**
     * Returns a new empty builder each call and does not read the subscriber.
     */
    fun createParams(unused: ApiSubscriber<*>): SignParams.ParamsBuilder =
        SignParams.ParamsBuilder()
}
