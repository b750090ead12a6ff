package smoothmode

/**
 * The smooth-mode preference (lantaren.performance.RoomStatus) under the name the decision engine
 * uses.
 */
typealias RoomStatus = lantaren.performance.RoomStatus
