package events

/**
 * Posted when a bargain at the union's supply station succeeds, so that the union home hides the
 * station entrance's tag.
 */
class SupplyStationEvent(val type: Int)
