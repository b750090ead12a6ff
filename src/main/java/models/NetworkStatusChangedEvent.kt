package models

/**
 * The room's real-time network status setting changed; posted on the bus when the user toggles
 * it.
 */
class NetworkStatusChangedEvent(val status: Int)
