package order

/**
 * The order that the dispatch hall list is verifying, kept until its result comes back.
 */
data class VerifyOrderParam(val orderId: Long)
