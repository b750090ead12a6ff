package subscribe

/**
 * The same subscriber mark as bus.EventSubscribe, under the name some screens import.
 */
typealias EventSubscribe = bus.EventSubscribe
