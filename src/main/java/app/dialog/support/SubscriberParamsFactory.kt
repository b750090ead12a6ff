package app.dialog.support

import app.net.SignParams
import app.net.HttpObserver as ApiSubscriber

object SubscriberParamsFactory {
    /**
     * Returns a new empty builder, and neither value nor subscriber is read.
     */
    fun createSubscriberParams(
        value: String,
        subscriber: ApiSubscriber<*>,
    ): SignParams.ParamsBuilder = SignParams.ParamsBuilder()
}
