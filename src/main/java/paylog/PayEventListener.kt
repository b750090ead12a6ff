package paylog

/**
 * Hears each payment event that PayLogger hands on: its name and its detail.
 */
fun interface PayEventListener {
    fun onEvent(event: String, detail: String)
}
