package subscribe

/**
 * The same subscriber mark as bus.EventSubscribe, under the name some screens import.
 */
typealias Subscribe = bus.EventSubscribe
