package app.models

/**
 * Posted when the check of a Google Play order ends: result 1 when the order is paid, 0 when not
 * or when the check failed.
 */
class PayCheckEvent(val result: Int)
