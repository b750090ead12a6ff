package app.dialog.support

import app.net.SignParams
import v9.ApiSubscriber

object SubscriberParamsFactory {
    /**
     * Returns a new empty builder, and neither value nor subscriber is read.
     */
    fun createSubscriberParams(
        value: String,
        subscriber: ApiSubscriber<*>,
    ): SignParams.ParamsBuilder = SignParams.ParamsBuilder()

    /** The names after the value and the subscriber are for the reader only; nothing is read. */
    fun createSubscriberParams(
        value: Any?,
        valueName: String,
        subscriber: Any?,
        subscriberName: String,
    ): SignParams.ParamsBuilder = SignParams.ParamsBuilder()

    fun createSubscriberParams(
        value: Any?,
        valueName: String,
        subscriber: Any?,
    ): SignParams.ParamsBuilder = SignParams.ParamsBuilder()
}
